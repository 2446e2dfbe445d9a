/*
 * Collects the message flow into a new MessageCollector, so run suspends until the flow completes
 * or the calling coroutine is cancelled.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.Flow

class MessageFlowCollectSuspend(
    private val flow: Flow<String>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        flow.collect(MessageCollector(fragment))
    }
}
