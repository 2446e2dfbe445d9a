/*
 * Renames the segment held in saved state under KEY_SELECTED_SEGMENT, skipping blank names or a
 * missing segment; a failed update is logged and a generic error message is sent to errorChannel.
 */
package unnamed

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel

suspend fun RecordEpisodeDetailViewModel.updateSegmentName(name: String) {
    val segment = savedStateHandle.get<AudioSegment>("KEY_SELECTED_SEGMENT")
    if (name.isBlank() || segment == null) return
    when (val result = segmentRepository.updateSegment(segment.copy(name = name))) {
        is Result.Error -> {
            logError(result.error)
            errorChannel.trySend(app.getString(R.string.generic_error_message))
        }
        else -> {}
    }
}
