package com.solrilin.podcastmaker;

import co.solvaza.library.views.BaseApplication;

import unnamed.ApplicationComponent2;
import unnamed.ComponentBuilderFactory;
import unnamed.ComponentManager;
import unnamed.GeneratedComponent;

/**
 * Base application that owns the dependency component and injects MyApplication before any other
 * startup work runs.
 */
public abstract class Hilt_MyApplication extends BaseApplication implements GeneratedComponent {
  public final ComponentManager componentManager =
      new ComponentManager(new ComponentBuilderFactory() {
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationComponent2) componentManager.generatedComponent()).injectMyApplication((MyApplication) this);
    super.onCreate();
  }
}
