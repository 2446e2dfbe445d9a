/*
 * Collects the title flow into a new TitleTextCollector, suspending until the flow ends or the
 * coroutine is cancelled.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.Flow

class TitleFlowCollectSuspend(
    private val flow: Flow<String>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        flow.collect(TitleTextCollector(fragment))
    }
}
