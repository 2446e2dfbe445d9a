/*
 * Mirrors the main view model's playback state onto the activity's mini player: the button icon,
 * the seek bar, the episode title and whether the play container is visible. repeatOnLifecycle
 * collects only while the lifecycle owner is at least STARTED. It cancels collection on stop,
 * restarts it from the flow on the next start, and suspends until the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ActivityMainBinding
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<MainPostCastViewModel.PlaybackState>.observeStartedCollector(lifecycleOwner: LifecycleOwner, activity: MainActivity) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@observeStartedCollector.collect { state ->
            activity.binding.apply {
                // Stopped hides the container. Playing and Paused both show it and sync the seek
                // bar and title, and they differ only in the button icon.
                when (state) {
                    MainPostCastViewModel.PlaybackState.Stopped -> {
                        activity.binding.playBtn.setImageResource(R.drawable.ic_play)
                        activity.setPlayContainerVisible(false)
                    }
                    is MainPostCastViewModel.PlaybackState.Playing -> {
                        // A Playing state with no segment id still shows the play icon, not pause.
                        if (state.segmentId != null) {
                            activity.binding.playBtn.setImageResource(R.drawable.ic_pause_small)
                        } else {
                            activity.binding.playBtn.setImageResource(R.drawable.ic_play)
                        }
                        // Durations are truncated by toInt. Each widget is written only when its
                        // value differs, so repeated emissions of the same state leave it
                        // untouched. max is set before progress so that a progress above the old
                        // max is not clamped to it.
                        if (seekbar.max != state.maxDuration.toInt()) {
                            seekbar.max = state.maxDuration.toInt()
                        }
                        if (seekbar.progress != state.currentProgress.toInt()) {
                            seekbar.progress = state.currentProgress.toInt()
                        }
                        if (nameSongTxt.text != state.episodeTitle) {
                            nameSongTxt.text = state.episodeTitle
                        }
                        activity.setPlayContainerVisible(true)
                    }
                    is MainPostCastViewModel.PlaybackState.Paused -> {
                        activity.binding.playBtn.setImageResource(R.drawable.ic_play)
                        if (seekbar.max != state.maxDuration.toInt()) {
                            seekbar.max = state.maxDuration.toInt()
                        }
                        if (seekbar.progress != state.currentProgress.toInt()) {
                            seekbar.progress = state.currentProgress.toInt()
                        }
                        if (nameSongTxt.text != state.episodeTitle) {
                            nameSongTxt.text = state.episodeTitle
                        }
                        activity.setPlayContainerVisible(true)
                    }
                }
            }
        }
    }
}
