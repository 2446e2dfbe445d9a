/*
 * Shows or removes a loading dialog in the fragment according to each emitted Boolean.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import unnamed.removeChildFragment
import unnamed.showDialogInFragmentIfAbsent

class LoadingStateCollector(private val fragment: RecordEpisodeDetailFragment) :
    FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // Both branches use the same "LoadingFragment" tag, so the dialog added on true is the child
    // removed on false; any other tag would leave the dialog showing.
    when (value) {
      true -> fragment.run {
        showDialogInFragmentIfAbsent(
            LoadingDialogFragment.newInstance(false),
            "LoadingFragment"
        )
      }
      else -> fragment.removeChildFragment(
          "LoadingFragment"
      )
    }
  }
}
