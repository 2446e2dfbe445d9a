/*
 * Collects the sound-addition state only while the owner is at least STARTED. Collection restarts
 * each time the owner returns to STARTED and is cancelled when it drops below. invoke suspends
 * until the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SoundAdditionCollectOnStartedLambda(
    private val flow: LifecycleOwner,
    private val stateFlow: Flow<SoundAddition?>,
    private val activity: SoundAdditionActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Fits the suspend (CoroutineScope) -> Unit shape; the scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        flow
            .repeatOnLifecycle(Lifecycle.State.STARTED) {
                SoundAdditionCollectOnStartedInnerLambda(stateFlow, activity)()
            }
    }
}
