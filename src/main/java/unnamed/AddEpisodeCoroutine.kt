/*
 * Forwards a new episode's fields unchanged and in the same order to the view model's episode
 * repository, suspending until the add finishes.
 */
package unnamed

import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel

// Inner lambda from MainPostCastViewModel
suspend fun addEpisodeCoroutine(
    viewModel: MainPostCastViewModel,
    podcastId: Long,
    coverArtPath: ByteArray,
    episodeName: String,
    sourceAudioUri: String,
    durationInSec: Long,
    isFromRecord: Boolean
) {
    viewModel.episodeRepository.addEpisode(
        podcastId,
        coverArtPath,
        episodeName,
        sourceAudioUri,
        durationInSec,
        isFromRecord
    )
}
