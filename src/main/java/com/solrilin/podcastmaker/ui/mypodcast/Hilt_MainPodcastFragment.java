/*
 * Base for the my-podcast fragment that injects its dependencies and hands out a wrapped context.
 * On attach it wraps the host context through FragmentComponentManager once, then injects once
 * through MainPodcastFragmentInjector. That call needs generatedComponent, which creates the
 * component manager lazily under a lock. getContext and the layout inflater both go through
 * FragmentComponentManager wrappers, and view-model creation goes through
 * ContextUtils.hiltViewModelFactory.
 */
package com.solrilin.podcastmaker.ui.mypodcast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.MainPodcastFragmentInjector;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MainPodcastFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  /**
   * Created once in initializeComponentContext and then kept; getContext returns it in place of
   * the base context.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MainPodcastFragment(Class<T> bindingClass) {
    super(bindingClass);
  }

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
    // Before attach both are null, so null is returned instead of building a wrapper around a
    // missing context.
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
    // Both onAttach overloads call inject, so this flag keeps the injector from running twice on
    // one instance.
    if (!injected) {
      injected = true;
      ((MainPodcastFragmentInjector) generatedComponent()).injectMainPodcastFragment((MainPodcastFragment) this);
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
    // A wrapper kept from an earlier attach must belong to the same activity; reattaching to
    // another activity fails this check with the given message.
    ContextUtils.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
