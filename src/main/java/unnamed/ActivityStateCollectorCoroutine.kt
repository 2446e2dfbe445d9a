/*
 * Collects the given unit flow into an ActivityVisibilityCollector bound to the activity,
 * suspending until the flow ends.
 */
package unnamed

import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

class ActivityStateCollectorCoroutine(
    private val flow: Flow<Unit>,
    private val activity: MainActivity
) {
    suspend fun invokeSuspend(): Unit {
        flow.collect(ActivityVisibilityCollector(activity))
    }
}
