/*
 * Collects the given Boolean flow into a LoadingStateCollector, suspending until the flow
 * completes or the calling coroutine is cancelled.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadingStateCollectorLambda(private val flow: Flow<Boolean>,
    private val fragment: RecordEpisodeDetailFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    flow.collect(LoadingStateCollector(fragment))
  }
}
