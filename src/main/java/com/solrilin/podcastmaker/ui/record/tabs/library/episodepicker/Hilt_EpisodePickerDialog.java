package com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseDialogFragment;


import unnamed.ContextUtils;
import unnamed.EpisodePickerDialog_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for EpisodePickerDialog. It wraps the context, creates the component lazily and
 * injects the dialog once.
 */
public abstract class Hilt_EpisodePickerDialog<T extends ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  public Hilt_EpisodePickerDialog(Class<T> classViewBinding) {
    super(classViewBinding);
  }

  public final void createContextWrapper() {
    // The wrapper is kept from the first call, so a later context does not replace it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, which stops repeated attaches from injecting again.
      injected = true;
      ((EpisodePickerDialog_GeneratedInjector) generatedComponent()).injectEpisodePickerDialog((EpisodePickerDialog) this);
    }
  }

  @Override
  public final Object generatedComponent () {
    // Double-checked locking with a volatile field means only one component manager is ever
    // created.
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
    // Gives null only before any attach, when there is neither a host context nor a wrapper.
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
    // Wrapping the inflater lets views created by this dialog reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to a different activity fails here rather than leaving a wrapper built for the
    // old host.
    ContextUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapper();
    injectIfNeeded();
  }
}
