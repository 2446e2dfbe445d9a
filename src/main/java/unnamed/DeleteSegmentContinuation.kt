package unnamed

import android.app.Application
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a segment chosen on the episode screen (EpisodeFragment launches it).
 */
class DeleteSegmentContinuation(
    private val viewModel: MainPostCastViewModel,
    private val segment: AudioSegment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.deleteSegmentOfPlayback(segment)
}

suspend fun MainPostCastViewModel.deleteSegmentOfPlayback(segment: AudioSegment) {
    val currentState = playbackState.value
    val currentPlayingSegmentId: Long? = when (currentState) {
        is MainPostCastViewModel.PlaybackState.Playing -> currentState.segmentId
        is MainPostCastViewModel.PlaybackState.Paused -> currentState.segmentId
        else -> null
    }

    // The segment id is compared against the segment playing or paused, so the player is told to
    // drop the item before its playback data is updated.
    if (currentPlayingSegmentId == segment.id) {
        deleteEpisodeTrigger.trySend(Unit)
    }
    
    // Failures are logged and shown as a generic message; success needs no further action here.
    when (val deleteResult = deleteSegment(segment)) {
        is Result.Error -> {
            deleteResult.exception.logError()
            errorMessageRequest.trySend(getApplication<Application>().getString(R.string.generic_error_message))
        }
        is Result.Success -> {}
    }
}
