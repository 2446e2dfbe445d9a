/*
 * Sets up dependency injection for its activity subclass. The constructor registers an
 * OnboardingContextListener before any context exists, so the listener runs when the activity's
 * context becomes available during creation. generatedComponent builds one
 * ActivityComponentManager lazily and returns its component. The default view model factory is
 * passed through ContextUtils.hiltViewModelFactory.
 */
package com.solrilin.podcastmaker.ui.onboarding;

import com.solrilin.podcastmaker.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.OnboardingContextListener;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OnboardingActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager
{
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_OnboardingActivity(Class<T> viewBindingClass)
    {
        super(viewBindingClass);
        addOnContextAvailableListener(new OnboardingContextListener(this));
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking: the outer test avoids the lock once the manager is set, and the
        // inner test stops two threads that both saw null from each building a manager.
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
