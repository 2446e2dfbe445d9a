/*
 * Base for EpisodeFragment that supplies its injection component, context and view-model factory.
 * Either onAttach overload wraps the host context once, then injects through
 * EpisodeFragmentInjector. That cast on generatedComponent relies on a FragmentComponentManager
 * built lazily with double-checked locking. getContext returns that wrapper, and
 * onGetLayoutInflater wraps the inflater the same way. The default view-model factory passes
 * through ContextUtils.hiltViewModelFactory, though EpisodeFragment's shared view model uses the
 * activity's factory instead.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import unnamed.EpisodeFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_EpisodeFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_EpisodeFragment(Class<T> bindingClass) {
    super(bindingClass);
  }

  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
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
    // Returns null while the fragment is detached and never wrapped, rather than wrapping a null
    // base context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // The flag is set before injecting and checked on every attach, so the two onAttach overloads
    // inject only once.
    if (!injected) {
      injected = true;
      ((EpisodeFragmentInjector) generatedComponent()).injectEpisodeFragment((EpisodeFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching to a different activity from the one the stored wrapper came from fails here.
    ContextUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
