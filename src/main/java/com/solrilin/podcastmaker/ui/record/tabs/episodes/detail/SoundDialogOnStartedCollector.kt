/*
 * Keeps the sound-dialog flow collected only while the lifecycle owner is at least STARTED.
 * Emissions are not handled while the owner is below STARTED, and each return to STARTED starts a
 * new collection; run returns only when the owner is destroyed.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import unnamed.AudioSegment

class SoundDialogOnStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<AudioSegment>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SoundDialogFlowCollectSuspend(flow, fragment).run()
        }
    }
}
