/*
 * Copies a picked audio file into the selected category's download folder under a free name, reads
 * its duration from the content URI, and on success flags loading and starts the view model's
 * import of a new sound record.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

class CopyUriFileTask(
    private val path: String,
    private val viewModel: SoundAdditionViewModel,
    private val context: Context,
    private val uri: Uri,
) {
    fun run() {
        if (path.isEmpty()) {
            return
        }

        val sourceFile = File(path)
        val folderPath =
            viewModel.soundDownloadPathProvider.getDownloadPath() + "/" + viewModel.selectedCategory.name.lowercase(Locale.ROOT) + "/"
        var fileName = sourceFile.name
        var index = 1
        // Appends a counter before the extension until no file clashes, e.g. if song.mp3 is taken
        // it tries song_1.mp3, then song_2.mp3.
        while (File(folderPath + fileName).exists()) {
            fileName = sourceFile.nameWithoutExtension + "_" + index + "." + sourceFile.extension
            index += 1
        }
        val targetFilePath = folderPath + fileName
        val targetFile = copyFile(sourceFile, targetFilePath)
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        // Duration comes from the uri, not the copied file; if it has no duration metadata the
        // import is skipped, though the copy has already been made.
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.apply {
            val audioFile = SoundAddition(
                0L,
                "",
                targetFile.name,
                targetFile.path,
                viewModel.selectedCategory,
                SoundSubCategory.IMPORT.name,
                this,
                false,
                true
            )
            viewModel.isLoading.value = true
            viewModel.viewModelScope.launch {
                viewModel.importSound(audioFile)
            }
        }
    }
}
