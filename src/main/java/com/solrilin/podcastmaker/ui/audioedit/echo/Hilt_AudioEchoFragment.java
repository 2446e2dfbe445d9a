/*
 * Adds Hilt injection to an audio-edit fragment built on BaseAudioEditFragment. On attach it wraps
 * the host context with FragmentComponentManager, lazily creates one component manager, and
 * injects the AudioEchoFragment subclass once through AudioEchoFragment_GeneratedInjector. After
 * that, getContext, the layout inflater and the ViewModel factory all work through Hilt-aware
 * objects.
 */
package com.solrilin.podcastmaker.ui.audioedit.echo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.solrilin.podcastmaker.ui.audioedit.BaseAudioEditFragment;


import unnamed.AudioEchoFragment_GeneratedInjector;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.ContextUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AudioEchoFragment<T extends ViewBinding> extends BaseAudioEditFragment<T> implements GeneratedComponentManager {

    /**
     * Built once and never cleared in this class, so getContext keeps returning it even after the
     * base context is gone.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before injecting, so repeated onAttach calls, or a re-entrant call made during
     * injection, never inject twice.
     */
    public boolean injected;

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public Hilt_AudioEchoFragment(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public Context getContext() {
        // Returns null only when there is neither a base context nor a cached wrapper; otherwise
        // it returns the wrapper, creating it on first use.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            createContextWrapper();
            return contextWrapper;
        }
    }

    public final void createContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The cast means only an AudioEchoFragment instance can be injected here; any other subclass
     * fails with a ClassCastException.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AudioEchoFragment_GeneratedInjector) generatedComponent()).injectAudioEchoFragment(
                    (AudioEchoFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside componentLock stops two threads that both saw null from
        // building two managers; volatile lets unlocked readers see the finished instance.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A re-attach must lead back to the same activity as the existing wrapper; a first attach,
        // with no wrapper yet, always passes.
        ContextUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ContextUtils.hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
