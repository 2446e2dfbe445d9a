/*
 * Once the activity's context is available, fetches the activity component and injects
 * EpisodeDetailActivity's fields through it.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.Hilt_EpisodeDetailActivity;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;

/** Injects the EpisodeDetailActivity screen once its context is available. */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_EpisodeDetailActivity<?> activity;

    public ActivityContextListener(Hilt_EpisodeDetailActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag makes the injection run at most once per activity instance, even if the
        // listener fires again.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectEpisodeDetailActivity((EpisodeDetailActivity) activity);
        }
    }
}
