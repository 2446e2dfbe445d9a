package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import com.solrilin.podcastmaker.ui.mypodcast.episode.ExportCloudDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A download request saves the episode to the device through the tab that hosts the export
 * choices.
 */
class EpisodeDownloadCollectOnStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: EpisodeFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; this suspends until the owner is destroyed.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // Collection stops below STARTED and restarts on return, so no request is handled while
        // the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // EpisodeFragment sits in the nav host of the tab fragment.
                (fragment.parentFragment?.parentFragment as? ExportCloudDialog.ExportActionListener)
                    ?.onSaveToDevice()
            }
        }
    }
}
