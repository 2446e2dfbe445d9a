/*
 * Looks up a segment by id and, on success, stops playback before sending it on the audio segment
 * channel; on failure a generic error message goes to the error channel.
 */
package unnamed

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel

class SegmentSettingTapLoader(
    private val viewModel: RecordEpisodeDetailViewModel,
    private val segmentId: Long,
) {
    suspend fun load() {
        when (val result = viewModel.segmentRepository.getSegmentFromId(segmentId)) {
            is Result.Success -> {
                viewModel.audioPlayer.stop()
                viewModel.audioSegmentChannel.trySend(result.value)
            }

            is Result.Failure -> viewModel.errorChannel.trySend(viewModel.app.getString(R.string.generic_error_message))
        }
    }
}
