package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel

class DeleteEpisodeLambda(
    private val viewModel: MainPostCastViewModel,
    private val episodeId: Long
) {
    suspend operator fun invoke() {
        val episodeResult = viewModel.episodeRepository.deleteEpisode(episodeId)
        // If the delete fails, the method returns with nothing else changed.
        if (episodeResult !is Result.Success) return

        val playbackId = when (val playbackState = viewModel.playbackState.value) {
            is MainPostCastViewModel.PlaybackState.Playing -> playbackState.episodeId
            is MainPostCastViewModel.PlaybackState.Paused -> playbackState.episodeId
            else -> null
        }
        // Playback is stopped only when the deleted episode is the one playing or paused.
        if (playbackId == episodeId) {
            viewModel.deleteEpisodeTrigger.value = Unit
        }

        viewModel.isUploadingRequest.value = true
        var failedResult: Result.Error? = null
        // The segment walk stops at the first failure. A non-Error failure leaves nothing to
        // report. The share trigger fires even after a segment has failed.
        when (val episodeDetailResult = viewModel.episodeRepository.getEpisode(episodeId)) {
            is Result.Success -> {
                val segments = episodeResult.data.segments
                for (segment in segments) {
                    val result =
                        viewModel.updateSegmentPlayback(segment)
                    if (result !is Result.Success) {
                        failedResult = result as? Result.Error
                        break
                    }
                }
                viewModel.shareEpisodeTrigger.value = Unit
            }

            is Result.Error -> {
                failedResult = episodeDetailResult
            }
        }

        failedResult?.let { errorResult ->
            showError(errorResult.error)
        }
        // The uploading flag is cleared on every path past the delete.
        viewModel.isUploadingRequest.value = false
    }
}
