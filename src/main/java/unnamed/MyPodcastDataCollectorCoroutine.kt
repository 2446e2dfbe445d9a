/*
 * Suspending lambda that collects the podcast flow into the fragment's title emitter while the
 * lifecycle owner is at least STARTED. repeatOnLifecycle cancels the collection when the owner
 * stops and restarts it on each new start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MyPodcastDataCollectorCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val podcastFlow: Flow<PodcastState?>,
    private val fragment: MyPodcastFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and all work goes through invokeSuspend.
     */
    override suspend fun invoke(p1: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend(): Unit {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MyPodcastTitleCollectorCoroutine(
                podcastFlow,
                fragment
            ).invokeSuspend()
        }
    }
}
