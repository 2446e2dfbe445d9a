package unnamed

import android.app.Application
import java.io.File

/**
 * Folder the reverb impulse-response files are copied into: files/reverb_ir.
 */
class ReverbIrPathProvider(private val app: Application) {
    fun getDirectoryPath(): String {
        val directory = File(app.filesDir, "reverb_ir")
        // Runs on every call. An existing folder is fine, and the mkdirs result is ignored.
        directory.mkdirs()
        return directory.path
    }
}
