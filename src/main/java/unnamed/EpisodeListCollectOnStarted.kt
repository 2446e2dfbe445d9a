/*
 * Keeps the episode fragment's segment list and empty-state text in step with a flow while the
 * lifecycle is at least STARTED; the class wraps the function as a suspend lambda and ignores the
 * scope it is given.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Inner lambda from EpisodeFragment
suspend fun episodeListCollectOnStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<List<AudioSegment>>,
    fragment: EpisodeFragment
) {
    // Collection is cancelled when the owner falls below STARTED and starts again on return, so
    // the flow is collected anew each time.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { items ->
            fragment.segmentAdapter.submitList(items)
            // The binding is nullable, so nothing changes once the view is gone; an empty list
            // shows the text and any other list hides it.
            fragment.binding?.txtEmptyPieces?.visibility =
                if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

class EpisodeListCollectOnStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<AudioSegment>>,
    private val fragment: EpisodeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = episodeListCollectOnStarted(lifecycleOwner, flow, fragment)
}
