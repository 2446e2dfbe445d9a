package unnamed

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnSuccessListener
import com.solrilin.podcastmaker.management.clouds.CloudFile
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel
import kotlinx.coroutines.launch

/**
 * Hands a loaded Drive listing to the view model as the new top folder.
 */
class FilesLoadedListener(private val viewModel: CloudFilesViewModel) : OnSuccessListener<List<CloudFile>> {
    override fun onSuccess(files: List<CloudFile>) {
        // The loader gets its own copy of the list, and stops if the view model is cleared.
        viewModel.viewModelScope.launch {
            DriveFilesLoader(viewModel, files.toMutableList()).load()
        }
    }
}
