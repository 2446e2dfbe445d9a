package unnamed

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows the podcast's episodes while the owner is started: the list, its count and the empty text.
 */
class PodcastListCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val episodesFlow: Flow<List<PodcastItem>>,
    private val fragment: MyPodcastFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Collection stops below STARTED and starts over when the owner is started again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            episodesFlow.collect { items ->
                fragment.listAdapter.submitList(items)
                // The binding is null once the view is gone; only the adapter is updated then.
                val binding = fragment.binding ?: return@collect
                // The empty text shows only when there are zero episodes.
                binding.txtEmptyEpisode.isVisible = items.isEmpty()
                // Both count fields always show the same number.
                binding.txtNumEpisode.text = items.size.toString()
                binding.txtNumEpisodeTop.text = items.size.toString()
            }
        }
    }
}
