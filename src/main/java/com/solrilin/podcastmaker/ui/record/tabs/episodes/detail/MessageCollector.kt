/*
 * Passes each collected string to startDirectStoreOne on the fragment's activity, with false and
 * true; when the fragment has no activity, the value is dropped.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.FlowCollector
import unnamed.startDirectStoreOne

class MessageCollector(
    private val fragment: RecordEpisodeDetailFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.activity?.startDirectStoreOne(false, true, value)
    }
}
