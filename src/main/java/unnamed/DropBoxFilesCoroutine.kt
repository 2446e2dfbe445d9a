package unnamed

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FolderMetadata
import com.solrilin.podcastmaker.management.clouds.CloudFile
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lists a Dropbox folder ("" is the root) and hands it to the view model as the new top folder;
 * a failed listing is only logged.
 */
class DropBoxFilesCoroutine(
    private val viewModel: CloudFilesViewModel,
    private val folderPath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a client nothing is listed and the view model keeps what it shows.
        val client = viewModel.dropBox.client ?: return
        try {
            val files = client.files().listFolder(folderPath).entries.map {
                // pathLower is stored as the path, so listings opened from this entry use the
                // lower-case form.
                CloudFile(it.name, it.pathLower, if (it is FolderMetadata) ItemKind.FOLDER else ItemKind.OTHER)
            }
            DriveFilesLoader(viewModel, files.toMutableList()).load()
        } catch (e: DbxException) {
            logError(e)
        }
    }
}
