/*
 * The base Service for EpisodePlayingService, which injects its dependencies in onCreate before
 * the platform's onCreate runs. generatedComponent creates one ServiceComponentManager on first
 * use, using double-checked locking, and returns that manager's component.
 */
package com.solrilin.podcastmaker.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import unnamed.EpisodePlayingServiceInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_EpisodePlayingService extends Service implements GeneratedComponentManager {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the second check inside the lock ensure that concurrent first calls
    // build only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag limits injection to one pass even if onCreate runs again on this instance.
    if (!injected) {
      injected = true;
      ((EpisodePlayingServiceInjector) generatedComponent()).injectEpisodePlayingService(
          (EpisodePlayingService) this);
    }
    super.onCreate();
  }
}
