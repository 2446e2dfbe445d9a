/*
 * The base Service for RecordingService, which injects its dependencies in onCreate before the
 * platform's onCreate runs. generatedComponent builds one ServiceComponentManager on first use,
 * using double-checked locking, and returns that manager's component.
 */
package com.solrilin.podcastmaker.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.RecordingServiceInjector;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_RecordingService extends Service implements GeneratedComponentManager {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The outer check avoids locking once the manager exists, and the inner one stops two racing
    // threads from each creating one.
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
    // The flag prevents a second injection if onCreate runs more than once.
    if (!injected) {
      injected = true;
      ((RecordingServiceInjector) generatedComponent()).injectRecordingService(
          (RecordingService) this);
    }
    super.onCreate();
  }
}
