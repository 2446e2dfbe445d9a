package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;

/**
 * The back button of the episode screen goes back to the podcast.
 */
public final class BackClickListener implements View.OnClickListener {
    public final EpisodeFragment fragment;

    public BackClickListener(EpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateBack();
    }
}
