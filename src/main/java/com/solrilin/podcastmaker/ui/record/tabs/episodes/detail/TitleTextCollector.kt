/*
 * Writes each collected title into txtEpName; a value that arrives while binding is null is
 * dropped rather than held back.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.FlowCollector

class TitleTextCollector(
    private val fragment: RecordEpisodeDetailFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding?.txtEpName?.setText(value)
    }
}
