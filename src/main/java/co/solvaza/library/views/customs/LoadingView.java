/*
 * Shows a loading dialog that cancel gestures cannot dismiss. setupViews makes it non-cancelable
 * and blanks the title once a binding exists. Each onResume installs a DismissKeyListener built
 * from this fragment on the live dialog.
 */
package co.solvaza.library.views.customs;

import android.app.Dialog;
import android.os.Bundle;

import co.solvaza.library.databinding.LoadingViewBinding;
import co.solvaza.library.views.base.CommonBaseDialogFragment;

import org.jetbrains.annotations.Nullable;

import unnamed.DismissKeyListener;

/**
 * Non-cancelable loading dialog whose key handling is delegated to DismissKeyListener.
 */
public final class LoadingView extends CommonBaseDialogFragment<LoadingViewBinding> {

    public static final int INITIAL_VALUE = 0;

    public LoadingView() {
        super(LoadingViewBinding.class);
    }

    @Override
    public void setupViews(@Nullable Bundle bundle) {
        LoadingViewBinding currentBinding = this.binding;

        // Without a binding nothing is configured, so the dialog keeps its default cancelable
        // state.
        if (currentBinding != null) {
            setCancelable(false);
            currentBinding.loadingTitleTextView.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();

        // Re-attached on every resume, but only while a dialog instance exists.
        if (dialog != null) {
            dialog.setOnKeyListener(new DismissKeyListener(this));
        }
    }
}
