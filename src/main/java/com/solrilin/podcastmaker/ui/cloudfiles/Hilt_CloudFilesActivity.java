/*
 * Adds Hilt wiring to a BaseActivity subclass. The constructor registers a CloudFilesInjector for
 * this activity as a context-available listener, generatedComponent lazily builds a single
 * ActivityComponentManager, and ViewModels come from a Hilt-aware factory.
 */
package com.solrilin.podcastmaker.ui.cloudfiles;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.CloudFilesInjector;
import androidx.viewbinding.ViewBinding;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_CloudFilesActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {

    public boolean injected;

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;

    public Hilt_CloudFilesActivity(Class<T> clazz) {
        super(clazz);
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new CloudFilesInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under componentLock so that concurrent first calls create only one
        // manager; volatile publishes it to readers outside the lock.
        if (this.componentManager == null) {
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
