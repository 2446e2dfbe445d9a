/*
 * A coroutine body that collects a busy flag while the owner is at least started. A true value
 * shows the screen's loading dialog. A false value dismisses the dialog tagged LoadingFragment, if
 * one is present.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows the loading dialog while the sound screen is busy (an import) and removes it after.
 */
class LoadingStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val activity: SoundAdditionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stops when the owner drops below STARTED and starts again when the owner is
        // started again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { loading ->
                if (loading) {
                    activity.showLoadingDialog()
                } else {
                    (activity.supportFragmentManager.findFragmentByTag("LoadingFragment") as? DialogFragment)
                        ?.dismissAllowingStateLoss()
                }
            }
        }
    }
}
