/*
 * Passes each emitted search string to the fragment's viewModel through setSearchKeyword, one
 * emission at a time.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import kotlinx.coroutines.flow.FlowCollector

class EpisodeSearchCollector(private val fragment: RecordEpisodeDetailFragment) :
    FlowCollector<String> {
  override suspend fun emit(key: String) {
    fragment.viewModel.setSearchKeyword(key)
  }
}
