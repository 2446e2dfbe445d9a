/*
 * Deletes the view model's echo file, if present, on the calling thread.
 */
package unnamed

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
import java.io.File

internal inline fun AudioEchoViewModel.deleteEchoFileCoroutine() {
    val file = File(echoFilePath.value)
    if (file.exists()) {
        file.delete()
    }
}
