/*
 * Supplies Hilt dependency wiring for the store activity. It lazily creates one
 * ActivityComponentManager per activity, exposes that manager's generated component, and wraps the
 * default ViewModel factory.
 */
package com.solrilin.podcastmaker.ui.directstore.v1;

import com.solrilin.podcastmaker.base.BaseDirectStoreActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextAvailableListener;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_DirectStoreOneActivity<T extends ViewBinding> extends BaseDirectStoreActivity<T> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DirectStoreOneActivity(Class<T> viewBindingClass) {
        super(viewBindingClass);
        // The listener is registered in the constructor so it is in place before the activity gets
        // its context.
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, with the volatile field and the lock, ensures a single manager
        // is created even if several threads call at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
