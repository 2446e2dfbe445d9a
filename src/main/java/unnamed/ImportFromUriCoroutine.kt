/*
 * Imports an audio file picked by URI into the library. It turns loading on, copies the content on
 * the IO dispatcher into a new .m4a file named by timestamp in the library audio directory, then
 * reads a display name and inserts a PROCESSING audio row. On success it enqueues a one-time
 * finalize worker carrying the new row's id. After the null check, every path sends loading false.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel
import com.solrilin.podcastmaker.worker.ImportLibraryFinalizeWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File

suspend fun importFromUriCoroutine(uri: Uri?, viewModel: LibraryViewModel) {
    // A null URI returns before loading is signalled, so there is no false to send.
    uri ?: return
    viewModel.loadingState.trySend(true)

    // Copy audio to internal storage
    val audioFile = File(viewModel.libraryAudioPathProvider.audioDirectoryPath() + File.separatorChar + "${System.currentTimeMillis()}.m4a")
    if (!audioFile.exists()) {
        audioFile.createNewFile()
    }
    // The copy runs on Dispatchers.IO so that blocking stream work stays off the caller's thread.
    val copySucceeded = withContext(Dispatchers.IO) {
        copyFileToAppStorage(viewModel, uri, audioFile)
    }
    // On a failed copy, loading is cleared and the file created above is removed before returning.
    if (!copySucceeded) {
        viewModel.loadingState.trySend(false)
        LibraryViewModel.removeAudioFile(viewModel, null, audioFile)
        return
    }

    // Resolve display name from URI
    val contentResolver = viewModel.context.contentResolver
    var displayName: String? = null
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        contentResolver.query(uri, null, null, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
    }
    if (displayName == null) {
        val lastSlash = uri.path?.indexOf('/') ?: -1
        if (lastSlash != -1) displayName = null
    }

    // Drops the last extension, so "song.mp3" becomes "song". With no display name, the row gets
    // an empty name.
    val name = (displayName ?: "").substringBeforeLast(".")
    val path = audioFile.path
    val now = System.currentTimeMillis()
    // Duration is read from the copied file, not from the source URI.
    val duration = getAudioDuration(audioFile)

    // Persist AudioStorage with PROCESSING status
    val insertResult = viewModel.audioStorageRepository.insertAudio(
        name = name,
        path = path,
        createdDate = now,
        duration = duration,
        status = SegmentStatus.PROCESSING
    )

    when (insertResult) {
        is Result.Error -> LibraryViewModel.removeAudioFile(viewModel, insertResult.exception, audioFile)
        is Result.Success -> {
            val audioStorage = insertResult.value

            // The inserted row's id is the only worker input, stored under the key KEY_AUDIO_ID.
            val data = Data.Builder()
                .putLong("KEY_AUDIO_ID", audioStorage.id)
                .build()
            val finalizeRequest = OneTimeWorkRequestBuilder<ImportLibraryFinalizeWorker>()
                .setInputData(data)
                .build()
            viewModel.workManager.enqueue(finalizeRequest)
        }
    }
    viewModel.loadingState.trySend(false)
}

@Suppress("UNCHECKED_CAST")
private suspend fun copyFileToAppStorage(viewModel: LibraryViewModel, uri: Uri, file: File): Boolean =
    coroutineScope(CopyFileToAppStorageCoroutine(viewModel, uri, file, null) as suspend CoroutineScope.() -> Boolean)
