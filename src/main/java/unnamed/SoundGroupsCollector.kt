package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows the grouped sounds while started: one pager page and one tab per group, the tabs named
 * by the keys saved for the screen's category.
 */
class SoundGroupsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<List<SoundAddition>>>,
    private val activity: SoundAdditionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection stops below STARTED and starts over on each return, so the flow is collected
        // afresh.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { groups ->
                val viewModel = activity.viewModel
                // A when expression must cover every MelodyType; a new type won't compile until it
                // is added here.
                val keys = when (activity.category) {
                    MelodyType.BACKGROUNDS -> viewModel.firstKeys
                    MelodyType.SOUNDS -> viewModel.secondKeys
                    MelodyType.TRANSITIONS -> viewModel.thirdKeys
                }
                // A copy, so later key changes don't touch the submitted list.
                activity.soundListAdapter.submitList(keys.toList())
                activity.soundPagerAdapter.updatePages(groups)
            }
        }
    }
}
