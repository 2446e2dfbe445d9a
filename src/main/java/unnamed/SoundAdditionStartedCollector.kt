/*
 * Collects the selection flow into the activity only while the lifecycle owner is at least
 * STARTED, and can be passed wherever a suspend (CoroutineScope) -> Unit is expected.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SoundAdditionStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Int>,
    private val activity: SoundAdditionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // repeatOnLifecycle cancels this block on stop and reruns it on each start, building a
        // fresh collector each time.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SoundAdditionSelectionCollector(flow, activity).collect()
        }
    }
}
