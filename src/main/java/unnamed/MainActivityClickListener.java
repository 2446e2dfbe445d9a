/*
 * Click handler for playback that acts on the view model's current playback state. When paused, it
 * posts the paused episode id and progress to progressUpdateRequest. When playing, it posts false
 * to isPlayingRequest. Any other state, including null, does nothing.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.main.MainActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel;
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel.PlaybackState;

public final class MainActivityClickListener implements android.view.View.OnClickListener {
    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        MainActivity activity = this.activity;
        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
        // Throws at once if activity is null, before the view model is touched.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainPostCastViewModel mainPostCastViewModel = activity.getViewModel();
        // The state is read once, so both branches act on the same snapshot.
        PlaybackState state = mainPostCastViewModel.playbackState.getValue();
        if (state instanceof PlaybackState.Paused) {
            // The pair's first element is the episode id and its second is the current progress.
            mainPostCastViewModel.progressUpdateRequest.setValue(new Pair<>(((PlaybackState.Paused) state).getEpisodeId(), ((PlaybackState.Paused) state).getCurrentProgress()));
        } else if (state instanceof PlaybackState.Playing) {
            // Sets false on isPlayingRequest.
            mainPostCastViewModel.isPlayingRequest.setValue(Boolean.valueOf(false));
        }
    }

    public final MainActivity activity;
}
