/*
 * The base for AudioEditActivity. It registers a context-available listener at construction and
 * wraps the default view-model factory with a Hilt one. generatedComponent builds a single
 * ActivityComponentManager on first use, under a lock, and returns its component.
 */
package com.solrilin.podcastmaker.ui.audioedit;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.AudioEditActivityContextListener;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AudioEditActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AudioEditActivity(Class<T> bindingClass) {
    super(bindingClass);
    // The listener is registered in the constructor so it is in place before the activity's
    // context becomes available.
    addOnContextAvailableListener(new AudioEditActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read and the recheck under componentManagerLock ensure that only one manager is
    // ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
