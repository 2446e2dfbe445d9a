/*
 * Checks the dialog's name field and hands a non-empty, trimmed name to the dialog's listener
 * host, trying the parent fragment before the activity. The dialog closes only after a name has
 * been accepted.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.ui.commondialog.EditNameDialog;

/**
 * Save hands the trimmed name to the host. An empty name is refused: the dialog stays open.
 */
public final class NameSaveClickListener implements View.OnClickListener {
    public final EditNameDialog dialog;

    public NameSaveClickListener(EditNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A missing binding counts as empty text, so the click is ignored and the dialog stays
        // open.
        Editable text = dialog.binding == null ? null : dialog.binding.nameEdt.getText();
        String name = text == null ? "" : text.toString().trim();
        if (name.isEmpty()) {
            return;
        }
        dialog.hideKeyboard();
        Fragment parentFragment = dialog.getParentFragment();
        FragmentActivity activity = dialog.getActivity();
        // When neither the parent fragment nor the activity implements the listener, the name goes
        // nowhere, but the dialog still closes.
        if (parentFragment instanceof EditNameDialog.EditNameListener) {
            ((EditNameDialog.EditNameListener) parentFragment).onNameEntered(name);
        } else if (activity instanceof EditNameDialog.EditNameListener) {
            ((EditNameDialog.EditNameListener) activity).onNameEntered(name);
        }
        dialog.dismissAllowingStateLoss();
    }
}
