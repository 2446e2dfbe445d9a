/*
 * While the owner is STARTED, each emission from the flow, null included, ends playback on the
 * activity's service; nothing happens when no service is connected.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

suspend fun observePlaybackStop(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Unit?>,
    activity: MainActivity
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            activity.playingService?.terminatePlayback()
        }
    }
}
