/*
 * Deletes an episode and then its segments, reporting through the view model's channels. The
 * episode's details are fetched first and the row is deleted; if the row deletion fails, nothing
 * else happens. An uploading flag brackets the segment work. The first failure, whether fetching
 * details or deleting a segment, is logged and turned into a generic error message.
 */
package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteEpisodeLambda(
    private val viewModel: MainPostCastViewModel,
    private val episodeId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the object be passed where a suspend lambda over a CoroutineScope is expected; the
     * scope is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The episode is read before the row goes, so its segments are still known when their
        // files are deleted.
        val episodeDetailResult = viewModel.episodeRepository.getEpisode(episodeId)
        val episodeResult = viewModel.episodeRepository.deleteEpisode(episodeId)
        if (episodeResult !is Result.Success) return

        val playbackId = when (val playbackState = viewModel.playbackState.value) {
            is MainPostCastViewModel.PlaybackState.Playing -> playbackState.episodeId
            is MainPostCastViewModel.PlaybackState.Paused -> playbackState.episodeId
            else -> null
        }
        // Only a Playing or Paused state carries an episode id, so any other playback state never
        // sends the delete trigger.
        if (playbackId == episodeId) {
            viewModel.deleteEpisodeTrigger.trySend(Unit)
        }

        viewModel.isUploadingRequest.trySend(true)
        var failedResult: Result.Error? = null
        when (episodeDetailResult) {
            is Result.Success -> {
                val segments = episodeDetailResult.data.segments
                for (segment in segments) {
                    val result =
                        viewModel.deleteSegment(segment)
                    // The loop stops at the first segment that does not succeed, so later segments
                    // are not attempted.
                    if (result !is Result.Success) {
                        failedResult = result as? Result.Error
                        break
                    }
                }
                // The share trigger is sent once the loop ends, whether or not a segment failed.
                viewModel.shareEpisodeTrigger.trySend(Unit)
            }

            is Result.Error -> {
                failedResult = episodeDetailResult
            }
        }

        failedResult?.let { errorResult ->
            errorResult.error?.let { logError(it) }
            viewModel.errorMessageRequest.trySend(
                viewModel.getApplication<android.app.Application>()
                    .getString(com.solrilin.podcastmaker.R.string.generic_error_message)
            )
        }
        viewModel.isUploadingRequest.trySend(false)
    }
}
