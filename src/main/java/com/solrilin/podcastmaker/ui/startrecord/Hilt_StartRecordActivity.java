/*
 * Recording-screen base activity wired into Hilt injection. The constructor registers a
 * StartRecordContextListener. generatedComponent lazily builds one ActivityComponentManager per
 * activity and delegates to it. The superclass ViewModel factory is passed through
 * ContextUtils.hiltViewModelFactory. Apart from the listener type and the BaseActivity parent, it
 * follows the same steps as the splash base class.
 */
package com.solrilin.podcastmaker.ui.startrecord;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.StartRecordContextListener;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_StartRecordActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_StartRecordActivity(Class<T> viewBindingClass) {
        super(viewBindingClass);
        // Added in the constructor so the listener is registered before the activity's context
        // becomes available.
        addOnContextAvailableListener(new StartRecordContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: at most one manager is created even if
        // several threads call this at once.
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
