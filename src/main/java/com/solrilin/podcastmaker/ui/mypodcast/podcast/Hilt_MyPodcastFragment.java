/*
 * Hilt base class for MyPodcastFragment. On attach it wraps the host context through
 * FragmentComponentManager and then injects the fragment once through FragmentComponentEntryPoint.
 * getContext and onGetLayoutInflater hand out that wrapper, so inflated views and context lookups
 * go through it. generatedComponent creates the FragmentComponentManager lazily under a lock. Both
 * onAttach overloads run the same wrap-then-inject sequence.
 */
package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import unnamed.FragmentComponentEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MyPodcastFragment<T extends ViewBinding> extends BaseFragment<T>
        implements GeneratedComponentManager {
  public Hilt_MyPodcastFragment(java.lang.Class<T> viewBindingClass) {
    super(viewBindingClass);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection. inject is guarded by the injected flag, so a second
    // onAttach does not inject again.
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise the check
    // fails with the message below.
    ContextUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  public ContextWrapper contextWrapper;

  @Override
  public Context getContext() {
    // Returns null only when neither the host context nor a wrapper exists. Otherwise it ensures
    // the wrapper and returns it.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater from super is rebased onto a wrapper created from it and this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, /*Fragment=*/this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Created only once, so later calls keep the first wrapper even if super.getContext() changes.
   */
  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*Fragment=*/this);
    }
  }

  public void inject() {
    // The flag is set before the injection call, so a reentrant call skips the injection.
    if (!injected) {
      injected = true;
      ((FragmentComponentEntryPoint) generatedComponent()).injectMyPodcastFragment((MyPodcastFragment) this);
    }
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component managed by this.
   * @return The component.
   */
  @Override
  public final Object generatedComponent() {
    // Same double-checked lazy creation as in the activity base class.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;
}
