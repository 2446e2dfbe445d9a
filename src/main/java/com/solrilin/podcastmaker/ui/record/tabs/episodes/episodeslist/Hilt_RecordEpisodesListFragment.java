/*
 * Adds Hilt dependency injection to a view-binding fragment built on BaseFragment. On attach it
 * wraps the host context once, then injects the fragment once through a FragmentComponentManager
 * that is built lazily. getContext and the layout inflater both hand out wrapped contexts. View
 * models come from ContextUtils.hiltViewModelFactory wrapped around the default factory.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.RecordEpisodesListFragment_GeneratedInjector;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_RecordEpisodesListFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Set to true before the injector runs, so a second onAttach, or one that arrives during
   * injection, never injects again.
   */
  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Volatile so that the double-checked locking in generatedComponent shows other threads only a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public Hilt_RecordEpisodesListFragment(Class<T> classViewBinding) {
    super(classViewBinding);
  }

  public final void createContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Casts this to RecordEpisodesListFragment, so any other subclass fails here with a
   * ClassCastException on first attach.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((RecordEpisodesListFragment_GeneratedInjector) generatedComponent()).injectRecordEpisodesListFragment((RecordEpisodesListFragment) this);
    }
  }

  @Override
  public final Object generatedComponent () {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only while the fragment is detached and was never wrapped; once the wrapper
    // exists it is returned even after the plain context goes away.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    createContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    createContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is rewrapped on every call so views it inflates see the Hilt context rather
    // than the host's own.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, when there is no wrapper yet, or when the stored wrapper belongs to
    // this same activity; a fragment reattached to a new activity fails the check.
    ContextUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapper();
    injectIfNeeded();
  }
}
