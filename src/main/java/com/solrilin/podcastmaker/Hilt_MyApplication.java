/*
 * Application base class that builds the dependency-injection component on first request and
 * injects the application's fields early in startup. The component manager is shared state:
 * generatedComponent and onCreate both read it.
 */
package com.solrilin.podcastmaker;

import co.solvaza.library.views.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ApplicationComponent;
import unnamed.ApplicationComponent2;

public abstract class Hilt_MyApplication extends BaseApplication implements GeneratedComponentManager {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new ApplicationComponent(new ApplicationContextModule(Hilt_MyApplication.this), null);
        }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationComponent2) componentManager.generatedComponent()).injectMyApplication((MyApplication) this);
    // This runs only after the injection above, so the fields are already set when the base
    // class's startup code runs.
    super.onCreate();
  }
}
