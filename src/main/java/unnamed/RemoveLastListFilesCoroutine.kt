/*
 * Steps back one folder level: it drops the last selection and the last folder list, then emits
 * the result.
 */
package unnamed

import com.solrilin.podcastmaker.management.clouds.CloudFile
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel

class RemoveLastListFilesCoroutine(
   private val viewModel: CloudFilesViewModel
) {
    suspend fun invokeSuspend(): Unit {
        // Throws NoSuchElementException when nothing is selected.
        viewModel.selectedFiles.removeLast()
        val folders: List<List<CloudFile>>? = viewModel._folders.value
        val updatedList = if (folders != null) {
            folders.toMutableList()
        } else {
            null
        }
        if (updatedList != null) {
            // Removes from a copy, so the flow receives a new list instance.
            updatedList.removeLast()
        }
        viewModel._folders.emit(updatedList)
    }
}
