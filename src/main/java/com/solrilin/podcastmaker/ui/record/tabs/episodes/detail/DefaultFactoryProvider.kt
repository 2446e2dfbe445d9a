/*
 * Returns, when invoked, the host activity's default ViewModel factory; requireActivity throws if
 * the fragment is detached.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
