/*
 * Keeps the drag-mode flow collected only while the lifecycle owner is at least STARTED. Each
 * return to STARTED starts a new collection, so the UI is updated again with what the flow then
 * emits; run returns only when the owner is destroyed.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class SegmentStateOnStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SegmentStateFlowCollectSuspend(flow, fragment).run()
        }
    }
}
