/*
 * Cancel button of the library delete dialog: it closes the dialog and deletes nothing.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryDeleteDialogFragment;

public final class DeleteAudioCancelListener implements View.OnClickListener {
    public final LibraryDeleteDialogFragment dialog;

    public DeleteAudioCancelListener(LibraryDeleteDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // dismissAllowingStateLoss closes the dialog even after its state has been saved, where
        // dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }
}
