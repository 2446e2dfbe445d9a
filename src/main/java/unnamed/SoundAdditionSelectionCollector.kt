/*
 * Pushes each selected index from an Int flow into the activity's sound list adapter and its view
 * pager, so both show the same selection. collect hands the flow a new PageSelectionUpdater, and
 * each value updates the adapter first and then the pager.
 */
package unnamed

import com.solrilin.podcastmaker.databinding.ActivitySoundAdditionBinding
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundAdditionSelectionCollector(
    private val flow: Flow<Int>,
    private val activity: SoundAdditionActivity,
) {
    suspend fun collect() {
        flow.collect(PageSelectionUpdater(activity))
    }

    private class PageSelectionUpdater(
        private val activity: SoundAdditionActivity,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Update adapter
            activity.soundListAdapter.let { adapter ->
                val old = adapter.selectedPosition
                if (value != old) {
                    adapter.selectedPosition = value
                    // The old and new rows are both redrawn so the old highlight clears; moving
                    // from 2 to 5 refreshes rows 2 and 5.
                    adapter.notifyItemChanged(old)
                    adapter.notifyItemChanged(value)
                }
            }

            // Sync ViewPager
            (activity.binding as ActivitySoundAdditionBinding).let { b ->
                if (b.viewPager.currentItem != value) b.viewPager.currentItem = value
            }
        }
    }
}
