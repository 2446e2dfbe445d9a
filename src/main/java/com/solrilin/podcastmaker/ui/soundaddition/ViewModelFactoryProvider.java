/*
 * Wraps an activity's getDefaultViewModelProviderFactory as a no-argument function, so the lazy
 * view model delegate fetches the factory only when the view model is first created; for
 * SoundAdditionActivity that is the Hilt-wrapped factory.
 */
package com.solrilin.podcastmaker.ui.soundaddition;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default view model factory.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }
}
