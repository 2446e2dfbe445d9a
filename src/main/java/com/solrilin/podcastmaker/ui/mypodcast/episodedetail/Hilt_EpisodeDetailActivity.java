/*
 * Hilt base class for the episode detail activity. The constructor registers a listener for when a
 * context becomes available. generatedComponent creates one ActivityComponentManager on first use
 * and delegates to it. The default view-model factory is wrapped by
 * ContextUtils.hiltViewModelFactory.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episodedetail;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ActivityContextListener;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_EpisodeDetailActivity<T extends ViewBinding> extends BaseActivity<T>
        implements GeneratedComponentManager {
  public Hilt_EpisodeDetailActivity(java.lang.Class<T> viewBindingClass) {
    super(viewBindingClass);

    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  /**
   * Volatile so the double-checked locking in generatedComponent sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component managed by this.
   * @return The component.
   */
  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once the manager exists, and the inner check stops two racing
    // threads from each creating one.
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

  public boolean injected = false;
}
