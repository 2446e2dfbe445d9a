/*
 * Stops the recorder and saves the take on the IO dispatcher, flags loading in the meantime, and
 * sends the final Result to the record error channel.
 */
package unnamed

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveRecordCoroutine(
    private val viewModel: StartRecordViewModel
) {
    suspend fun invokeSuspend(): Unit {
        viewModel.audioRecorder.stop()
        viewModel.isLoading.value = true
        val recordMode = viewModel.recordMode
        val pieceName = viewModel.pieceName.value
        // A blank name such as "  " falls back to the untitled string; otherwise surrounding
        // spaces are trimmed.
        val folderName = if (pieceName.isBlank()) {
            viewModel.app.getString(R.string.untitled)
        } else {
            pieceName.trim().toString()
        }
        var result = withContext(Dispatchers.IO) {
            SaveRecordPieceCoroutine(
                viewModel,
                folderName
            ).invokeSuspend()
        }
        // A recording made for an existing episode is also saved as a segment of it
        if (result is Result.Success && recordMode is RecordMode.AddSegment) {
            // The segment save's result replaces the piece result, so the channel reports this
            // later step.
            result = withContext(Dispatchers.IO) {
                viewModel.saveRecordSegment(
                    recordMode.episodeId,
                    folderName
                )
            }
        }
        // Successes are sent too. trySend does not suspend and fails if the channel cannot take
        // the value.
        viewModel.recordErrorChannel.trySend(result)
        viewModel.isLoading.value = false
    }
}
