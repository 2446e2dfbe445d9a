/*
 * Emits the current folders list with the given files appended as one extra element, starting from
 * empty when no list exists.
 */
package unnamed

import com.solrilin.podcastmaker.management.clouds.CloudFile
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel

class DriveFilesLoader(
    private val viewModel: CloudFilesViewModel,
    private val files: MutableList<CloudFile>,
) {
    suspend fun load() {
        viewModel._folders.emit((viewModel.folders.value?.toMutableList() ?: mutableListOf()).apply {
            add(files)
        })
    }
}
