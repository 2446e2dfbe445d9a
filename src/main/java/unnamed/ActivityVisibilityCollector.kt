/*
 * On each emitted unit, marks the direct store as showing, waits 300 ms, then starts it with the
 * launch tag.
 */
package unnamed

import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ActivityVisibilityCollector(
    private val activity: MainActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit): Unit {
        activity.setDirectStoreShowing(true)
        delay(300L)
        activity.startDirectStoreOne(true, true, "DS_AT_LAUNCH")
    }
}
