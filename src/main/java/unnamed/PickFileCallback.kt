package unnamed

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * An audio file picked on the device is copied into the app (under its display name) and imported
 * as a sound of the screen's category.
 */
class PickFileCallback(private val activity: SoundAdditionActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        // A cancelled pick imports nothing.
        if (uri == null) return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val resolver = activity.contentResolver
            // This uses the display name, else the last path segment, else a fixed name.
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment ?: "import.m4a"
            // File(name).name keeps only the last part, so a name with slashes stays inside
            // cacheDir.
            val file = File(activity.cacheDir, File(name).name)
            // When the stream cannot be opened, nothing is copied.
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            CopyUriFileTask(file.path, activity.viewModel, activity, uri).run()
            // The cache copy is removed once the task has run.
            file.delete()
        }
    }
}
