/*
 * Plays every episode id the flow emits from position 0 while the owner is started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

suspend fun observeOnStarted(owner: LifecycleOwner, flow: Flow<Long>, activity: MainActivity) {
    // Collection stops when the owner drops below STARTED and starts again on return.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { episodeId ->
            MainActivity.playEpisode(activity, episodeId, 0)
        }
    }
}
