package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.record.tabs.library.SettingLibraryDialogFragment;

/**
 * The delete entry of the library settings: passes the audio of the sheet's arguments
 * (ARG_AUDIO_ID) to the host, then closes.
 */
public final class SettingLibraryClickListener implements View.OnClickListener {
    public final SettingLibraryDialogFragment dialog;

    public SettingLibraryClickListener(SettingLibraryDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = dialog.getArguments();
        // -1 marks a missing id, both when the sheet has no arguments and when the key is absent.
        long audioId = arguments == null ? -1L : arguments.getLong("ARG_AUDIO_ID", -1L);
        Fragment parent = dialog.getParentFragment();
        // The host hears of the choice only with a real id and only if it implements the listener.
        if (audioId != -1L && parent instanceof SettingLibraryDialogFragment.SettingListener) {
            ((SettingLibraryDialogFragment.SettingListener) parent).onSettingSelected(audioId);
        }
        // Closes in every case; allowing state loss keeps a click after the state is saved from
        // throwing.
        dialog.dismissAllowingStateLoss();
    }
}
