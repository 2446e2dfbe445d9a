/*
 * Shows the store screen. setupViews starts a StoreSkuTextUpdater that loads products into the
 * list view and fills the terms text, wires the privacy, terms and close buttons, and registers a
 * back callback on the host activity's dispatcher. The callback pops the navigation back stack
 * instead of leaving the activity. onHiddenChanged disables it while the fragment is hidden, so
 * back presses reach other handlers. Each activity-dependent step runs only when the host is a
 * CommonBaseActivity.
 */
package com.solrilin.podcastmaker.ui.settings.storeview;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import co.solvaza.library.views.base.CommonBaseActivity;

import com.solrilin.podcastmaker.databinding.ActivityMainBinding;
import com.solrilin.podcastmaker.databinding.FragmentStoreBinding;

import javax.inject.Inject;

import unnamed.AppUtilsKt;
import unnamed.BillingManager;
import unnamed.SkuDetailsState;
import unnamed.StoreBackListener;
import unnamed.StoreFirstButtonListener;
import unnamed.StoreSecondButtonListener;

public final class StoreFragment extends Hilt_StoreFragment<FragmentStoreBinding> {
    public static final int DEFAULT_POSITION = 0;

    @Inject
    public BillingManager billingClientManager;

    /**
     * Starts enabled. When no NavController is found, the press is still consumed but has no
     * effect.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            NavController navController = AppUtilsKt.findNavControllerOrNull(StoreFragment.this);
            if (navController != null) {
                navController.popBackStack();
            }
        }
    };

    public StoreFragment() {
        super(FragmentStoreBinding.class);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        CommonBaseActivity<ActivityMainBinding> commonBaseActivity = null;
        // Any other host type leaves commonBaseActivity null, which skips both the product updater
        // and the back callback.
        if (activity instanceof CommonBaseActivity) {
            commonBaseActivity = (CommonBaseActivity<ActivityMainBinding>) activity;
        }

        FragmentStoreBinding binding = (FragmentStoreBinding) this.binding;
        if (commonBaseActivity != null) {
            // Each setupViews call creates a new updater with a fresh SkuDetailsState. The list
            // view passed is null when the binding is null.
            new StoreSkuTextUpdater(this, commonBaseActivity, billingClientManager, new SkuDetailsState(), false, binding != null ? binding.listView : null).start();
        }

        if (binding != null && binding.privacyTextView != null) {
            binding.privacyTextView.setOnClickListener(new StoreFirstButtonListener(this));
        }

        if (binding != null && binding.termConditionTextView != null) {
            binding.termConditionTextView.setOnClickListener(new StoreSecondButtonListener(this));
        }

        if (binding != null && binding.closeBtn != null) {
            binding.closeBtn.setOnClickListener(new StoreBackListener(this));
        }

        if (commonBaseActivity != null) {
            OnBackPressedDispatcher dispatcher = commonBaseActivity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Registered against the view lifecycle, so the callback is removed with the view
                // and does not pile up when the view is recreated.
                dispatcher.addCallback(getViewLifecycleOwner(), backPressedCallback);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Keeps the back callback active only while the fragment is visible.
        backPressedCallback.setEnabled(!hidden);
    }
}
