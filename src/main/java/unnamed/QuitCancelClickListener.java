/*
 * Click handler tied to the one dialog instance passed in at construction.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.commondialog.QuitEditAlertDialog;

/**
 * Cancel keeps editing: it only closes the dialog.
 */
public final class QuitCancelClickListener implements View.OnClickListener {
    public final QuitEditAlertDialog dialog;

    public QuitCancelClickListener(QuitEditAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Allowing state loss lets the dismissal go through even if the host has already saved its
        // instance state.
        dialog.dismissAllowingStateLoss();
    }
}
