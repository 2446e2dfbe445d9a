/*
 * Collects the AudioSegment flow into a new SoundDialogCollector, suspending until the flow ends
 * or the coroutine is cancelled.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.Flow
import unnamed.AudioSegment

class SoundDialogFlowCollectSuspend(
    private val flow: Flow<AudioSegment>,
    private val fragment: RecordEpisodeDetailFragment
) {
    suspend fun run() {
        flow.collect(SoundDialogCollector(fragment))
    }
}
