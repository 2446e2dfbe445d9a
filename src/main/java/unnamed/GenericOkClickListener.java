/*
 * Handles the OK tap of a GenericAlertDialog. When the dialog's arguments set the confirm flag,
 * its parent fragment receives onConfirm, or else its activity does. The dialog is dismissed
 * either way.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog;

/**
 * The OK button of GenericAlertDialog: tells the host when ARG_HANDLE_ON_OK_CLICK is set, then
 * closes the dialog.
 */
public final class GenericOkClickListener implements View.OnClickListener {
    public final GenericAlertDialog dialog;

    public GenericOkClickListener(GenericAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = dialog.getArguments();
        // Missing arguments or an absent flag count as false, so the tap only closes the dialog.
        if (arguments != null && arguments.getBoolean("ARG_HANDLE_ON_OK_CLICK")) {
            Fragment parentFragment = dialog.getParentFragment();
            FragmentActivity activity = dialog.getActivity();
            // The parent fragment is tried before the activity; if neither implements
            // ConfirmListener, nobody is told.
            if (parentFragment instanceof GenericAlertDialog.ConfirmListener) {
                ((GenericAlertDialog.ConfirmListener) parentFragment).onConfirm();
            } else if (activity instanceof GenericAlertDialog.ConfirmListener) {
                ((GenericAlertDialog.ConfirmListener) activity).onConfirm();
            }
        }
        // Dismissing while allowing state loss does not throw when the tap arrives after the host
        // has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
