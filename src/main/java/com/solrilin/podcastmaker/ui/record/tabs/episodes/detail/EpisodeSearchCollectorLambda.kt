/*
 * Collects the given string flow into an EpisodeSearchCollector, suspending until the flow
 * completes or the calling coroutine is cancelled.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class EpisodeSearchCollectorLambda(private val flow: Flow<String>,
    private val fragment: RecordEpisodeDetailFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    flow.collect(EpisodeSearchCollector(fragment))
  }
}
