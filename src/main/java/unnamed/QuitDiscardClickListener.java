/*
 * Handles the dialog's discard button by closing the dialog, then calling onQuit on a QuitListener
 * host, checking the parent fragment before the activity. If neither host implements the
 * interface, the dialog just closes.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.ui.commondialog.QuitEditAlertDialog;

/**
 * Discard tells the host to quit without saving, then closes the dialog.
 */
public final class QuitDiscardClickListener implements View.OnClickListener {
    public final QuitEditAlertDialog dialog;

    public QuitDiscardClickListener(QuitEditAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = dialog.getParentFragment();
        FragmentActivity activity = dialog.getActivity();
        dialog.dismissAllowingStateLoss();
        // At most one onQuit call is made, even when both the fragment and the activity implement
        // the interface.
        if (parentFragment instanceof QuitEditAlertDialog.QuitListener) {
            ((QuitEditAlertDialog.QuitListener) parentFragment).onQuit();
        } else if (activity instanceof QuitEditAlertDialog.QuitListener) {
            ((QuitEditAlertDialog.QuitListener) activity).onQuit();
        }
    }
}
