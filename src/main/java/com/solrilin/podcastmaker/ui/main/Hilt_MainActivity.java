/*
 * Base for the main activity that supplies its injection component and view-model factory. The
 * constructor registers a ContextAvailableListener for this activity. generatedComponent builds
 * one ActivityComponentManager on first use and returns that manager's component. The default
 * view-model factory is passed, together with this activity, through
 * ContextUtils.hiltViewModelFactory.
 */
package com.solrilin.podcastmaker.ui.main;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MainActivity<T extends ViewBinding> extends BaseActivity<T>
    implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity(Class<T> bindingClass) {
    super(bindingClass);
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: the outer test skips the lock once the manager
    // is set, and the inner test stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
