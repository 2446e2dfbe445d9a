package unnamed

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Raises the cancelling flag before playback stops and the file is deleted, then clears the stored
 * session so nothing resumes it.
 */
private suspend inline fun AudioEchoViewModel.revertEchoCoroutine() {
    isCancellingLiveData.postValue(true)
    stopPlayback()
    withContext(Dispatchers.IO) { deleteEchoFileCoroutine() }

    sessionStore.put("KEY_ECHO_FILE_PATH", "")
    sessionStore.put("KEY_CURRENT_ECHO_SESSION_ID", -1L)
    sessionStore.put("KEY_IS_CANCELLING_ECHO_SESSION", false)
    isCancellingLiveData.postValue(false)
}
