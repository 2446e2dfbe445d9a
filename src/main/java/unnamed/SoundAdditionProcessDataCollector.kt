/*
 * Closes the sound addition screen when a successful result arrives, collecting only while the
 * owner is at least STARTED; an error leaves the screen open.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SoundAdditionProcessDataCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Result<*>>,
    private val activity: SoundAdditionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()


    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Emissions made while the owner is stopped are not seen here, because collection is
            // cancelled below STARTED and started again on return.
            flow.collect {
                when (it) {
                    is Result.Success -> {
                        activity.finish()
                    }

                    is Result.Error -> Unit
                }
            }
        }
    }

}
