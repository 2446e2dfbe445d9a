/*
 * Passes the dialog's episode id and position to the parent fragment's onAddSoundPrimary when that
 * parent implements AddSoundListener. Either way, the dialog is closed afterwards.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.AddSoundDialogFragment;

/**
 * Add-sound sheet button: hands the episode and position to the screen's onAddSoundPrimary, then closes.
 */
public final class AddSoundClickListener implements View.OnClickListener {
    /**
     * Held so the click can reach the dialog's parent and close the dialog.
     */
    public final AddSoundDialogFragment dialog;
    public final long episodeId;
    public final int position;

    public AddSoundClickListener(AddSoundDialogFragment dialog, long episodeId, int position) {
        this.dialog = dialog;
        this.episodeId = episodeId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = dialog.getParentFragment();
        // A parent that does not implement AddSoundListener gets nothing, and the dialog just
        // closes.
        if (parent instanceof AddSoundDialogFragment.AddSoundListener) {
            ((AddSoundDialogFragment.AddSoundListener) parent).onAddSoundPrimary(episodeId, position);
        }
        // Dismisses even after the host's state is saved, where a plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }
}
