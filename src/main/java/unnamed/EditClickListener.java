/*
 * Handles the edit action of the episode settings dialog. The episode id goes to the parent
 * fragment when that fragment implements EpisodeActionListener, and the dialog is dismissed either
 * way.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog;

public final class EditClickListener implements View.OnClickListener {

    public final SettingsEpisodeDialog dialog;
    public final long episodeId;

    @Override
    public final void onClick(View view) {
        SettingsEpisodeDialog dialog = this.dialog;
        long j = this.episodeId;
        Fragment parentFragment = dialog.getParentFragment();
        SettingsEpisodeDialog.EpisodeActionListener resolvedListener = null;
        // instanceof is false for null, so a dialog with no parent fragment skips the callback and
        // still dismisses.
        if (parentFragment instanceof SettingsEpisodeDialog.EpisodeActionListener) {
            resolvedListener = (SettingsEpisodeDialog.EpisodeActionListener) parentFragment;
        }
        if (resolvedListener != null) {
            resolvedListener.onEpisodeEdit(j);
        }
        // The state-loss variant lets the dismissal go through even after the host's state has
        // been saved.
        dialog.dismissAllowingStateLoss();
    }

    public EditClickListener(SettingsEpisodeDialog dialog, long episodeId) {
        this.dialog = dialog;
        this.episodeId = episodeId;
    }
}
