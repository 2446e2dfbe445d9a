/*
 * Keeps the title flow collected only while the lifecycle owner is at least STARTED. Collection is
 * cancelled below STARTED and restarted on each return to STARTED, and run returns only when the
 * owner is destroyed.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class TitleOnStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<String>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TitleFlowCollectSuspend(flow, fragment).run()
        }
    }
}
