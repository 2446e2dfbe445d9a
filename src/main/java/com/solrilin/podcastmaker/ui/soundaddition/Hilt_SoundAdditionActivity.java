/*
 * Lazily builds the activity's dependency-injection component and routes view model creation
 * through a Hilt factory that wraps the default one. The constructor registers an injection
 * listener to run once the context is available, and generatedComponent uses double-checked
 * locking on a dedicated lock so concurrent callers share one ActivityComponentManager.
 */
package com.solrilin.podcastmaker.ui.soundaddition;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HiltInjectionListener;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SoundAdditionActivity<T extends ViewBinding> extends BaseActivity<T>
    implements GeneratedComponentManager {
  /**
   * Volatile so a thread that reads it outside the lock sees a fully constructed manager rather
   * than a partly published one.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SoundAdditionActivity(Class<T> clazz) {
    super(clazz);
    addOnContextAvailableListener(new HiltInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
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
