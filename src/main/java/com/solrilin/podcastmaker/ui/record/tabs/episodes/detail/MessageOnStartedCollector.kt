/*
 * Keeps the message flow collected only while the lifecycle owner is at least STARTED.
 * repeatOnLifecycle starts a fresh collection each time the owner reaches STARTED, cancels it when
 * the owner drops below STARTED, and returns from run only once the owner is destroyed.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class MessageOnStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<String>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MessageFlowCollectSuspend(flow, fragment).run()
        }
    }
}
