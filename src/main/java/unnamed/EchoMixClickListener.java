/*
 * Echo entry of the segment settings dialog; the echo work is done by the parent fragment, not
 * here.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment;

/**
 * Segment settings entry: hands the segment to the screen's onSegmentEcho, then closes the dialog.
 */
public final class EchoMixClickListener implements View.OnClickListener {
    public final SettingSoundDialogFragment dialog;
    public final AudioSegment segment;

    public EchoMixClickListener(SettingSoundDialogFragment dialog, AudioSegment segment) {
        this.dialog = dialog;
        this.segment = segment;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = dialog.getParentFragment();
        // A parent that doesn't implement SettingSoundListener gets no call; the segment's own
        // episodeId is passed with it.
        if (parent instanceof SettingSoundDialogFragment.SettingSoundListener) {
            ((SettingSoundDialogFragment.SettingSoundListener) parent).onSegmentEcho(segment.episodeId, segment);
        }
        // The dialog closes in every case, even when no parent handled the click.
        dialog.dismissAllowingStateLoss();
    }
}
