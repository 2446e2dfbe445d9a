/*
 * Adds dependency injection to a view-binding fragment. When the fragment attaches, it builds a
 * context wrapper tied to itself and asks a lazily created FragmentComponentManager for the
 * component that fills the SettingsFragment fields. getContext and onGetLayoutInflater hand out
 * that wrapped context, so lookups made through them reach this fragment's component.
 * getDefaultViewModelProviderFactory sends ViewModel creation through
 * ContextUtils.hiltViewModelFactory. The injected flag and the null checks let either attach path
 * run again without injecting twice.
 */
package com.solrilin.podcastmaker.ui.settings.settingview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrilin.podcastmaker.base.BaseFragment;


import androidx.viewbinding.ViewBinding;
import unnamed.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.SettingsFragment_GeneratedInjector;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SettingsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Guards inject so the fields are filled once, even though both onAttach overloads call it and
     * a fragment can attach more than once.
     */
    public boolean injected;
    public final Object componentLock;
    /**
     * Declared volatile so the unsynchronized first null check in generatedComponent sees a fully
     * built manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public Hilt_SettingsFragment(@NonNull final Class<T> vMDBClass) {
        super(vMDBClass);
        this.injected = false;
        this.componentLock = new Object();
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // The wrapper is created only on the first call and kept afterwards, which is why
            // onAttach(Activity) checks that a re-attach targets the same activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injection call, so a nested attach during injection does
            // not inject again. The cast below requires that this class is extended only by
            // SettingsFragment.
            this.injected = true;
            ((SettingsFragment_GeneratedInjector) this.generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach there is neither a base context nor a wrapper, so this returns
        // null. After a detach, the base context can be null while the cached wrapper is still
        // returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message when the cached wrapper belongs to a different activity
        // than the one now attaching.
        ContextUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
