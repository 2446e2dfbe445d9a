package unnamed

import android.app.Application

/**
 * Folder the sound files live in, one subfolder per category ("backgrounds", "sounds",
 * "transitions"), for downloaded and imported sounds alike.
 */
class SoundDownloadPathProvider(private val app: Application) {
    /**
     * App-private storage: removed on uninstall and needs no storage permission.
     */
    fun getDownloadPath(): String = app.filesDir.absolutePath + "/sounds"
}
