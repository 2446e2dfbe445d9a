/*
 * Toggles the premium image in the podcast fragment from a boolean flow, collecting only while the
 * owner is at least STARTED and restarting on each new start.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class TopPagesStartedCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: MyPodcastFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Being a suspend function of CoroutineScope lets an instance be passed straight to a
     * coroutine builder; the scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) = collect()

    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TopPagesVisibilityCollector(flow, fragment).collect()
        }
    }

    private class TopPagesVisibilityCollector(
        private val flow: Flow<Boolean>,
        private val fragment: MyPodcastFragment,
    ) {
        suspend fun collect() {
            flow.collect(VisibilityEmitter(fragment))
        }

        private class VisibilityEmitter(
            private val fragment: MyPodcastFragment,
        ): kotlinx.coroutines.flow.FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // true hides the image, false shows it; when binding is null the emission is
                // ignored.
                fragment.binding?.imgPremium?.visibility = if (value) View.GONE else View.VISIBLE
            }
        }
    }
}
