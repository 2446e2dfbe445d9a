package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;

/**
 * Saves the edited title, description and cover of the episode.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final EpisodeDetailActivity activity;

    public SaveClickListener(EpisodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Everything goes through the model; no view is read or validated here.
        activity.getModel().save();
    }
}
