/*
 * A supplier function that always returns the fragment it was built with.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
  override fun invoke(): Fragment = fragment
}
