/*
 * A base dialog fragment that wraps its context for Hilt and injects AudioEditLoadingFragment's
 * dependencies when attached. Both onAttach overloads first create the ContextWrapper and then
 * call inject, whose injected flag limits injection to one pass. getContext and
 * onGetLayoutInflater hand out contexts wrapped with this fragment, so inflated views and other
 * users of the context get a context tied to it. The component manager is built lazily under a
 * lock, and the view-model factory wraps the default one with a Hilt factory.
 */
package com.solrilin.podcastmaker.ui.audioedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.solrilin.podcastmaker.base.BaseDialogFragment;


import unnamed.AudioEditLoadingFragmentInjector;
import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AudioEditLoadingFragment<T extends ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AudioEditLoadingFragment(Class<T> bindingClass) {
    super(bindingClass);
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // The host's context is wrapped only once, so later calls keep returning the same wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // Both onAttach overloads call inject, and this flag stops the second call from injecting
    // again.
    if (!injected) {
      injected = true;
      ((AudioEditLoadingFragmentInjector) generatedComponent()).injectAudioEditLoadingFragment(
          (AudioEditLoadingFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach both are null and null is returned; once a wrapper exists it is
    // returned even if the host context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rewrapped on each call, so layouts inflated for this fragment use a context
    // bound to it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Checks that a wrapper from an earlier attach belongs to this same activity; a first attach
    // passes because the wrapper is still null.
    ContextUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
