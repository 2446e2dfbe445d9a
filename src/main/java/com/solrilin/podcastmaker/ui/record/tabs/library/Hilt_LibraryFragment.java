/*
 * Adds Hilt injection to a view-binding fragment built on BaseFragment. Either onAttach overload
 * wraps the host context once and injects once through a lazily created FragmentComponentManager.
 * Later getContext calls and inflated views use that wrapped context. The default view-model
 * factory is wrapped by ContextUtils.hiltViewModelFactory so view models can receive injected
 * dependencies.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.LibraryFragment_GeneratedInjector;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LibraryFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Flipped before the injector call, which keeps both onAttach overloads from injecting twice
   * when both run.
   */
  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Volatile pairs with the lock in generatedComponent, so that the manager is created at most
   * once and seen whole.
   */
  public volatile FragmentComponentManager componentManager;

  public Hilt_LibraryFragment(Class<T> classViewBinding) {
    super(classViewBinding);
  }

  public final void createContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * The cast of this to LibraryFragment means only that subclass can reach injection without a
   * ClassCastException.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((LibraryFragment_GeneratedInjector) generatedComponent()).injectLibraryFragment((LibraryFragment) this);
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
    // Null only when neither a host context nor an earlier wrapper exists; otherwise the wrapper
    // is created on demand and reused.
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
    // Each inflater is rewrapped so inflated views resolve through the Hilt fragment context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Allows only a first attach, or a repeat attach to the activity already behind
    // contextWrapper; a different activity means the fragment was kept across hosts.
    ContextUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapper();
    injectIfNeeded();
  }
}
