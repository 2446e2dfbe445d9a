/*
 * Collects the drag-mode Boolean flow into a new SegmentStateCollector, suspending until the flow
 * ends or the coroutine is cancelled.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.Flow

class SegmentStateFlowCollectSuspend(
    private val flow: Flow<Boolean>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        flow.collect(SegmentStateCollector(fragment))
    }
}
