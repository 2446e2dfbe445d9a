/*
 * Applies a drag-mode flag to the fragment's segment list and header views: true enters drag mode
 * and false leaves it.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SegmentStateCollector(
    private val fragment: RecordEpisodeDetailFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.segmentAdapter.apply {
            // showAddIcon is always the inverse of the flag, so the first refresh runs only when
            // the icon state flips; for example, a true value after a false one turns showAddIcon
            // from true to false.
            val showIconBefore = showAddIcon
            showAddIcon = !value
            if (showIconBefore != showAddIcon) {
                notifyDataSetChanged()
            }
        }.dragMode = value
        // This refresh runs after dragMode has been assigned, whereas the conditional refresh
        // above ran before it, so it is the one that shows the new mode.
        fragment.segmentAdapter.notifyDataSetChanged()
        // In drag mode the title, hint and back button are hidden
        fragment.binding?.run {
            txtEpName.visibility = if (value) View.GONE else View.VISIBLE
            txtDragSuggest.visibility = if (value) View.GONE else View.VISIBLE
            imgBack.visibility = if (value) View.GONE else View.VISIBLE
        }
    }
}
