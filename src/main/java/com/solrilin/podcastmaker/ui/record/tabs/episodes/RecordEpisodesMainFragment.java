/*
 * A container for the episodes tab. Its only behaviour is relaying show and hide changes to the
 * episode list and detail screens hosted inside its child NavHostFragment.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.solrilin.podcastmaker.base.BaseFragment;
import com.solrilin.podcastmaker.databinding.FragmentRecordEpisodeMainBinding;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailFragment;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesListFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordEpisodesMainFragment extends BaseFragment<FragmentRecordEpisodeMainBinding> {
    public RecordEpisodesMainFragment() {
        super(FragmentRecordEpisodeMainBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment manager calls onHiddenChanged only on the fragment that was shown or hidden,
        // not on that fragment's children. Without this relay, the nested screens would never
        // learn that the tab changed.
        super.onHiddenChanged(hidden);
        Iterable fragments = this.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        ArrayList navHostFragments = new ArrayList<>();
        for (Object element : fragments) {
            if (element instanceof NavHostFragment) {
                navHostFragments.add(element);
            }
        }
        // Only the first NavHostFragment among the direct children is used. With none, getOrNull
        // returns null and nothing is forwarded.
        Fragment navHostFragment = (NavHostFragment) CollectionsKt.getOrNull(navHostFragments, 0);
        if (navHostFragment == null) {
            return;
        }

        // Forward the hidden state to the episode screens inside the nav host
        Iterable childFragments = navHostFragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(childFragments, "navHostFragment.childFragmentManager.fragments");
        ArrayList episodeFragments = new ArrayList<>();
        for (Object element : childFragments) {
            Fragment it = (Fragment) element;
            // Other destination types in the nav host are skipped. For example, if a list fragment
            // and a detail fragment are both present, each receives the same hidden value.
            if (it instanceof RecordEpisodeDetailFragment || it instanceof RecordEpisodesListFragment) {
                episodeFragments.add(element);
            }
        }

        Iterator iterator = episodeFragments.iterator();
        while (iterator.hasNext()) {
            ((Fragment) iterator.next()).onHiddenChanged(hidden);
        }
    }
}
