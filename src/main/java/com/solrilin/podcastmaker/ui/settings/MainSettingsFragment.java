/*
 * Settings container fragment that passes its hidden or shown state down to its screens. It finds
 * the first NavHostFragment among its child fragments. Every SettingsFragment or StoreFragment
 * inside that host then gets the same onHiddenChanged call. Its own views need no setup.
 */
package com.solrilin.podcastmaker.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.solrilin.podcastmaker.base.BaseFragment;
import com.solrilin.podcastmaker.databinding.FragmentMainSettingsBinding;
import com.solrilin.podcastmaker.ui.settings.settingview.SettingsFragment;
import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class MainSettingsFragment extends BaseFragment<FragmentMainSettingsBinding> {
  @Override
  public void onHiddenChanged(boolean z) {
    // Only direct children are scanned, so a navigation host nested deeper is not found.
    Iterable<Fragment> iterable = getChildFragmentManager().getFragments();
    ArrayList<Fragment> arrayList = new ArrayList<>();
    for (Fragment fragment : iterable) {
      if (fragment instanceof NavHostFragment) {
        arrayList.add(fragment);
      }
    }
    // getOrNull at index 0 takes the first navigation host, or returns null when the list is
    // empty, which stops the method; any further hosts are ignored.
    NavHostFragment navHostFragment = (NavHostFragment) CollectionsKt.getOrNull(arrayList, 0);
    if (navHostFragment == null) {
      return;
    }
    iterable = navHostFragment.getChildFragmentManager().getFragments();
    arrayList = new ArrayList<>();
    for (Fragment fragment : iterable) {
      // Fragments of any other type in the host are left out and get no visibility call.
      if (fragment instanceof SettingsFragment || fragment instanceof StoreFragment) {
        arrayList.add(fragment);
      }
    }
    // Pass the visibility change on to the visible settings or store screen
    Iterator<Fragment> iterator = arrayList.iterator();
    while (iterator.hasNext()) {
      iterator.next().onHiddenChanged(z);
    }
  }

  @Override
  public void setupViews(Bundle bundle) {
  }

  public MainSettingsFragment() {
    super(FragmentMainSettingsBinding.class);
  }
}
