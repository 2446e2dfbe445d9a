/*
 * Recording-fragment base that gives the fragment a Hilt-aware context and injects its members
 * once. Both onAttach overloads build a context wrapper around the host context and then call
 * injectOnce. injectOnce asks the lazily created FragmentComponentManager for the component and
 * injects the concrete StartRecordFragment. getContext hands out that wrapper instead of the raw
 * context. onGetLayoutInflater wraps the superclass inflater's context in the same way, so
 * inflated views also get the component-aware context.
 */
package com.solrilin.podcastmaker.ui.startrecord;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.base.BaseFragment;


import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.StartRecordFragment_GeneratedInjector;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_StartRecordFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public Hilt_StartRecordFragment(Class<T> viewBindingClass) {
        super(viewBindingClass);
    }

    /**
     * Idempotent: the wrapper is built from super.getContext() on the first call after attach and
     * kept afterwards.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The flag is set before injecting, so the second onAttach call during one attach is a no-op.
     * androidx's onAttach(Context) also calls onAttach(Activity).
     */
    public void injectOnce() {
        if (!injected) {
            // The cast succeeds only when the concrete subclass is StartRecordFragment; any other
            // subclass would throw ClassCastException here.
            injected = true;
            ((StartRecordFragment_GeneratedInjector) generatedComponent()).injectStartRecordFragment((StartRecordFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach. Once a wrapper exists, it keeps being
        // returned even when the superclass context is null again after detach.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null and the check passes. On a later attach the host
        // activity must be the same one the wrapper was built from, or checkState fails with the
        // given message.
        ContextUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterFromSuper = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around each inflater's context on every call; the contextWrapper
        // field is not reused here.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflaterFromSuper, this));
    }
}
