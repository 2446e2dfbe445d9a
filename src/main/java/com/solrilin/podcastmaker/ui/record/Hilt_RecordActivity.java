/*
 * Sets up injection for record-screen activities. The constructor registers a
 * RecordContextListener that runs once the context becomes available. generatedComponent creates a
 * single ActivityComponentManager under componentLock on first use, and
 * getDefaultViewModelProviderFactory hands the default factory to
 * ContextUtils.hiltViewModelFactory.
 */
package com.solrilin.podcastmaker.ui.record;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.RecordContextListener;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_RecordActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager
{
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_RecordActivity(Class<T> viewBindingClass)
    {
        super(viewBindingClass);
        addOnContextAvailableListener(new RecordContextListener(this));
    }

    @Override
    public final Object generatedComponent()
    {
        // The inner null check stops two threads that both passed the outer check from creating
        // two managers.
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
