/*
 * Collects the playback state while the owner is at least started, and sets the episode fragment's
 * play button icon from each state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The episode's play button shows pause while this episode plays and play otherwise.
 */
class PlaybackStateCollectOnStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<MainPostCastViewModel.PlaybackState>,
    private val fragment: EpisodeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { state ->
                val episodeId = fragment.viewModel.selectedEpisode.value?.id
                val isPlaying = state is MainPostCastViewModel.PlaybackState.Playing && state.episodeId == episodeId
                // Once the view is gone the binding is null, and the update is skipped.
                fragment.binding?.playBtn?.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
            }
        }
    }
}
