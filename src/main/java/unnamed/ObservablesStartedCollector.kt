/*
 * Shows each error message from a string flow as an alert dialog while the owner is at least
 * STARTED. repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts it
 * on the next start, so messages are only collected while visible.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

class ObservablesStartedCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<String>,
    private val activity: MainActivity,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ErrorDialogCollector(flow, activity).collect()
        }
    }

    private class ErrorDialogCollector(
        private val flow: Flow<String>,
        private val activity: MainActivity,
    ) {
        suspend fun collect() {
            flow.collect(ErrorDialogEmitter(activity))
        }

        private class ErrorDialogEmitter(
            private val activity: MainActivity,
        ): kotlinx.coroutines.flow.FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Title comes from the error string resource, message from the emitted value, with
                // a fixed tag.
                activity.showDialogInActivityIfAbsent(GenericAlertDialog.newInstance(activity.getString(R.string.error), value), "GenericAlertDialog")
            }
        }
    }
}
