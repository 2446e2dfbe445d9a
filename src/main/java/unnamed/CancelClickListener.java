/*
 * Closes the episode delete confirmation dialog on a tap without deleting anything.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episode.DeleteEpisodeDialog;

/**
 * Cancel closes the delete confirmation and keeps the episode.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final DeleteEpisodeDialog dialog;

    public CancelClickListener(DeleteEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike a plain dismiss, this still works after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
