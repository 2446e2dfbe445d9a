/*
 * Splash-screen base activity wired into Hilt injection. The constructor registers a
 * context-available listener. generatedComponent lazily creates one ActivityComponentManager and
 * delegates to it. The default ViewModel factory from the superclass is passed through
 * ContextUtils.hiltViewModelFactory before being returned.
 */
package com.solrilin.podcastmaker.ui.splash;

import co.solvaza.library.views.base.BaseSplashActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextListener;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SplashActivity<T extends ViewBinding> extends BaseSplashActivity<T> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SplashActivity(Class<T> viewBindingClass) {
        super(viewBindingClass);
        // Registering in the constructor puts the listener in place before the activity gets its
        // context, so it runs ahead of onCreate.
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read without the lock on the fast path,
        // and the second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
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
