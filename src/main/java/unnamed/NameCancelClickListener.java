package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.commondialog.EditNameDialog;

/**
 * Cancel hides the keyboard and closes the dialog without a name.
 */
public final class NameCancelClickListener implements View.OnClickListener {
    public final EditNameDialog dialog;

    public NameCancelClickListener(EditNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, while the dialog's view still exists.
        dialog.hideKeyboard();
        // This dismiss does not throw when the host state is already saved.
        dialog.dismissAllowingStateLoss();
    }
}
