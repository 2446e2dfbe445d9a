/*
 * Makes SettingSoundDialogFragment injectable. Attaching wraps the host context via
 * FragmentComponentManager.createContextWrapper and then calls inject, which fills the fragment's
 * @Inject fields through SettingSoundDialogFragmentComponent from a lazily built
 * FragmentComponentManager. Because injection runs during onAttach, those fields are set before
 * the subclass sets up its views.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseDialogFragment;


import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.SettingSoundDialogFragmentComponent;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SettingSoundDialogFragment<T extends ViewBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager
{
    public ContextWrapper contextWrapper;

    /**
     * Volatile and guarded by componentLock, so concurrent first calls to generatedComponent end
     * up sharing one manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_SettingSoundDialogFragment(Class<T> viewBindingClass)
    {
        super(viewBindingClass);
    }

    public final void initContextWrapper()
    {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject()
    {
        // In AndroidX, super.onAttach(context) dispatches to onAttach(Activity) when a host
        // activity exists, so inject is reached twice per attach. The flag limits it to one
        // injection for the fragment's lifetime.
        if (!injected) {
            injected = true;
            ((SettingSoundDialogFragmentComponent) generatedComponent()).injectSettingSoundDialogFragment((SettingSoundDialogFragment) this);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext()
    {
        // Before attach, with no wrapper yet, this returns null like a plain fragment. Otherwise
        // it builds the wrapper if needed and returns it.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context with this fragment, so inflated views receive the
        // wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists and resolves to a different activity, the check fails.
        // Without it, the fragment would keep a wrapper built on the old activity.
        ContextUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
