package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment;

/**
 * The new-episode button: adds an episode to the podcast while the episode quota allows it, and
 * opens the store when it does not.
 */
public final class AddPodcastClickListener implements View.OnClickListener {
    public final MyPodcastFragment fragment;

    public AddPodcastClickListener(MyPodcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The quota check runs on every click; the count is not cached here.
        if (fragment.dataManager.isAllowed("max_episode_create")) {
            // The new title numbers from the list size, for example 3 rows give number 4. The
            // number is only right while the adapter holds one row per episode.
            int number = fragment.listAdapter.getItemCount() + 1;
            fragment.viewModel().addEpisode(fragment.getString(R.string.new_episode_format, number));
        } else {
            // Null once the fragment is detached; then the store is not opened.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                AppUtilsKt.startDirectStoreOne$default(activity, false, true, "MAX_EPISODE_CLICK", null, 8);
            }
        }
    }
}
