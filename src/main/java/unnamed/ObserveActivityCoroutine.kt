/*
 * Runs an ActivityStateCollectorCoroutine on the unit flow while the lifecycle owner is at least
 * STARTED. Leaving STARTED cancels it, and the next start begins a fresh collection.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

class ObserveActivityCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val activity: MainActivity
) {
    suspend fun invokeSuspend(): Unit {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActivityStateCollectorCoroutine(
                flow,
                activity
            ).invokeSuspend()
        }
    }
}
