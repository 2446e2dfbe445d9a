/*
 * Callback for the segment settings dialog. The host is the dialog's parent fragment, found when
 * the click happens; a dialog shown straight from an activity has no such host.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsSegmentDialog;

/**
 * Hands the dialog's segment to the host, then closes the dialog. Without a segment only the
 * dialog closes.
 */
public final class SegmentSelectClickListener implements View.OnClickListener {
    public final AudioSegment segment;
    public final SettingsSegmentDialog dialog;

    public SegmentSelectClickListener(AudioSegment segment, SettingsSegmentDialog dialog) {
        this.segment = segment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = dialog.getParentFragment();
        // Both checks must pass: a null segment, or a parent that lacks SegmentSelectionListener,
        // skips onSegmentChosen.
        if (segment != null && parentFragment instanceof SettingsSegmentDialog.SegmentSelectionListener) {
            ((SettingsSegmentDialog.SegmentSelectionListener) parentFragment).onSegmentChosen(segment);
        }
        // Runs in every case, so each click closes the dialog, even after the host has saved its
        // state.
        dialog.dismissAllowingStateLoss();
    }
}
