/*
 * Confirm button of the library delete dialog; the delete itself is left to the parent fragment,
 * which must implement DeleteListener for anything to happen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryDeleteDialogFragment;

/**
 * Confirms deleting the library audio of the dialog's arguments (ARG_AUDIO_ID), then closes.
 */
public final class DeleteAudioConfirmListener implements View.OnClickListener {
    public final LibraryDeleteDialogFragment dialog;

    public DeleteAudioConfirmListener(LibraryDeleteDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = dialog.getArguments();
        // -1 marks a missing id: with no arguments or no ARG_AUDIO_ID entry, nothing is deleted
        // but the dialog still closes.
        long audioId = arguments == null ? -1L : arguments.getLong("ARG_AUDIO_ID", -1L);
        Fragment parent = dialog.getParentFragment();
        // A parent that isn't a DeleteListener gets no call, so the click then only dismisses.
        if (audioId != -1L && parent instanceof LibraryDeleteDialogFragment.DeleteListener) {
            ((LibraryDeleteDialogFragment.DeleteListener) parent).onDelete(audioId);
        }
        dialog.dismissAllowingStateLoss();
    }
}
