/*
 * Cancels an echo session: stops playback, deletes the echo file on the IO dispatcher, and resets
 * the saved echo keys, with errorEvents held true until the reset ends.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun AudioEchoViewModel.revertEchoCoroutine() {
    errorEvents.value = true
    stopPlayback()
    withContext(Dispatchers.IO) { deleteEchoFileCoroutine() }

    savedStateHandle["KEY_ECHO_FILE_PATH"] = ""
    savedStateHandle["KEY_CURRENT_ECHO_SESSION_ID"] = -1L
    savedStateHandle["KEY_IS_CANCELLING_ECHO_SESSION"] = false
    errorEvents.value = false
}
