/*
 * Navigates the episode fragment back on every Unit the flow emits, collecting only while the
 * lifecycle is at least STARTED; the class adapts the function to a suspend lambda and does not
 * use its scope argument.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Inner lambda from EpisodeFragment
suspend fun episodeRefreshCollectOnStarted(lifecycleOwner: LifecycleOwner, flow: Flow<Unit>, fragment: EpisodeFragment) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection stops below STARTED and starts over on return, so each return re-subscribes
        // to the flow.
        flow.collect {
            fragment.navigateBack()
        }
    }
}

class EpisodeRefreshCollectOnStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: EpisodeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = episodeRefreshCollectOnStarted(lifecycleOwner, flow, fragment)
}
