/*
 * Ties search-text collection to the owner's lifecycle by wrapping EpisodeSearchCollectorLambda in
 * repeatOnLifecycle.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the text flow only while the lifecycle is at least STARTED
class EpisodeSearchStartedLambda(private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<String>, private val fragment: RecordEpisodeDetailFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // repeatOnLifecycle suspends until the owner is destroyed; the block is cancelled when the
    // owner drops below STARTED and relaunched on return, so the flow is collected anew each time.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    	EpisodeSearchCollectorLambda(flow,fragment).invoke(this)
    }
  }
}
