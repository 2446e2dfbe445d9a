/*
 * Adds dependency injection to the store's view-binding fragment. On attach it wraps the base
 * context with one tied to this fragment and lazily builds a FragmentComponentManager, whose
 * component fills the StoreFragment fields. getContext and onGetLayoutInflater expose the wrapped
 * context, so lookups made through them resolve against this fragment's component. ViewModel
 * creation is routed through ContextUtils.hiltViewModelFactory. A one-time injected flag and
 * null-checked caching make repeated attaches harmless.
 */
package com.solrilin.podcastmaker.ui.settings.storeview;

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
import unnamed.StoreFragment_GeneratedInjector;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_StoreFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Ensures injection happens only once across both onAttach overloads and any repeated attach.
     */
    public boolean injected;
    public final Object componentLock;
    /**
     * Volatile, so the lock-free null check in generatedComponent never observes a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public Hilt_StoreFragment(@NonNull final Class<T> vMDBClass) {
        super(vMDBClass);
        this.injected = false;
        this.componentLock = new Object();
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Built once; later attaches reuse it, hence the same-activity check in
            // onAttach(Activity).
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a nested attach cannot inject again. The cast below
            // requires that StoreFragment is the only subclass.
            this.injected = true;
            ((StoreFragment_GeneratedInjector) this.generatedComponent()).injectStoreFragment((StoreFragment) this);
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
        // Returns null only when the fragment has never been attached. After a detach, the cached
        // wrapper is still returned.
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
        // Rejects an attach to an activity other than the one the cached wrapper was built for.
        ContextUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
