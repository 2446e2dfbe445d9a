package unnamed

import android.app.Application
import java.io.File

/**
 * Folder the compiled episodes are written to before they are exported: files/episodes.
 */
class EpisodePathProvider(private val app: Application) {
    operator fun invoke(): String {
        val directory = File(app.filesDir, "episodes")
        // Runs on every call, so a deleted folder is made again.
        directory.mkdirs()
        return directory.path
    }
}
