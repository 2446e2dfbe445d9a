/*
 * Collects the loading flow only while the lifecycle owner is at least STARTED. repeatOnLifecycle
 * starts the inner collector each time the owner reaches STARTED and cancels it when the owner
 * drops below. The call returns only once the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class EpisodeCollectOnStartedLambda(
    private val flow: LifecycleOwner,
    private val loadingFlow: Flow<Boolean>,
    private val fragment: EpisodeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        flow.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EpisodeCollectOnStartedInnerLambda(loadingFlow, fragment).invoke()
        }
    }
}
