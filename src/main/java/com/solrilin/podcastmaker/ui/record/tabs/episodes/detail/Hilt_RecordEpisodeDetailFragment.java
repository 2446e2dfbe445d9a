/*
 * Prepares dependency injection for RecordEpisodeDetailFragment. On attach, it wraps the host
 * context with FragmentComponentManager.createContextWrapper and then injects the fragment once
 * through RecordEpisodeDetailFragmentComponent. That component comes from a single
 * FragmentComponentManager that generatedComponent builds lazily. getContext and the layout
 * inflater both hand out wrapped contexts instead of the raw host context.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.RecordEpisodeDetailFragmentComponent;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_RecordEpisodeDetailFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager
{
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_RecordEpisodeDetailFragment(Class<T> viewBindingClass)
    {
        super(viewBindingClass);
    }

    public final void initContextWrapper()
    {
        // The wrapper is created only once and is kept after detach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject()
    {
        // In AndroidX, Fragment.onAttach(Context) itself calls onAttach(Activity) when a host
        // activity exists, so both overrides below run on a single attach. This flag turns the
        // second inject call into a no-op.
        if (!injected) {
            injected = true;
            ((RecordEpisodeDetailFragmentComponent) generatedComponent()).injectRecordEpisodeDetailFragment((RecordEpisodeDetailFragment) this);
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
        // Returns null only before the first attach. Once a wrapper exists, it is returned even if
        // the fragment is no longer attached.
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
        // Views inflated by this fragment receive a context wrapped around the fragment rather
        // than the plain inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is read before initContextWrapper. The check passes only when no wrapper
        // exists yet or the existing one still resolves to this same activity, so reattaching to a
        // different activity is caught.
        ContextUtils.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
