/*
 * Shows a non-cancelable loading view with an empty title. When it is created with back-to-dismiss
 * enabled, it attaches a key listener, built with this fragment, to the dialog on each resume.
 * That single flag travels through the arguments bundle built by Companion.newInstance.
 */
package com.solrilin.podcastmaker.ui.commondialog;

import android.app.Dialog;
import android.os.Bundle;

import co.solvaza.library.databinding.LoadingViewBinding;

import com.solrilin.podcastmaker.base.BaseDialogFragment;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.DismissKeyListener;

public final class LoadingDialogFragment extends BaseDialogFragment<LoadingViewBinding> {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public final boolean dismissOnBack = true;

    public LoadingDialogFragment() {
        super(LoadingViewBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        if (super.binding != null) {
            // Turning cancelable off stops back presses and outside touches from closing it
            // through the default handling, so any key reaction comes from the optional listener.
            this.setCancelable(false);
            super.binding.loadingTitleTextView.setText("");
        }
    }

    @Override
    public boolean isTranslucent() {
        // dismissOnBack is final and true, so this always reports translucent.
        return this.dismissOnBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = this.getArguments();
        // A missing bundle or flag reads as false and leaves the dialog without a key listener.
        if (arguments != null && arguments.getBoolean("ARG_ENABLE_BACK_TO_DISMISS")) {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                dialog.setOnKeyListener(new DismissKeyListener(this));
            }
        }

    }

    public static LoadingDialogFragment newInstance(boolean enableBackToDismiss) {
        return companion.newInstance(enableBackToDismiss);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public final LoadingDialogFragment newInstance(boolean enableBackToDismiss) {
            LoadingDialogFragment fragment = new LoadingDialogFragment();
            Pair[] tempArgs = new Pair[]{new Pair<>("ARG_ENABLE_BACK_TO_DISMISS", enableBackToDismiss)};
            fragment.setArguments(BundleKt.bundleOf(tempArgs));
            return fragment;
        }
    }
}
