package com.solrilin.podcastmaker.base;

import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;

import co.solvaza.library.views.base.CommonBaseActivity;

/**
 * Base of the app's screens: lays the window out edge to edge when the screen asks for it, then
 * runs the screen's setupView.
 */
public abstract class BaseActivity<T extends ViewBinding> extends CommonBaseActivity<T> {

    public BaseActivity(Class<T> clazz) {
        super(clazz);
    }

    /**
     * Both getters return the same binding as getViewbinding.
     */
    public final T getBinding() {
        return getViewbinding();
    }

    public final T getViewBinding() {
        return getViewbinding();
    }

    /** Screens that apply the system bar insets themselves return true. */
    public boolean usesEdgeToEdge() {
        // The default keeps the window fitting inside the system bars.
        return false;
    }

    /** Whether the screen shows a banner ad; the app shows none (no ad service). */
    public boolean isBannerEnabled() {
        return false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        if (usesEdgeToEdge()) {
            // With false the window draws behind the status and navigation bars, so the screen has
            // to pad its own views by the insets.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        // Runs after the window flag is set, so setupView already sees the final layout mode.
        setupView(savedInstanceState);
    }

    /** Sets up the screen's views once the binding is inflated. */
    public void setupView(Bundle savedInstanceState) {
    }
}
