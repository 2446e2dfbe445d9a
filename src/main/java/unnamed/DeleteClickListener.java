/*
 * One listener serves three dialogs, and the constructor used decides which dialog field is set.
 * onClick acts on the first one set, checking settingSoundDialog, then settingsEpisodeDialog, then
 * deleteEpisodeDialog. Each branch calls the dialog's parent fragment only when that parent
 * implements the matching listener, and dismisses in every case.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.mypodcast.episode.DeleteEpisodeDialog;
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment;

/**
 * Delete buttons. On the episode settings dialog it asks the host to delete the episode (the host
 * confirms first); on DeleteEpisodeDialog it confirms the deletion of the episode in the dialog's
 * arguments; on the segment settings dialog it asks the host to delete the segment. Either way the
 * dialog closes.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final DeleteEpisodeDialog deleteEpisodeDialog;
    public final SettingsEpisodeDialog settingsEpisodeDialog;
    /**
     * Only the settings-dialog constructor sets a real id; the others leave -1, and the
     * DeleteEpisodeDialog path reads its id from the arguments instead.
     */
    public final long episodeId;
    /**
     * Not final because the segment constructor assigns it after chaining; the other constructors
     * leave it and segment null.
     */
    public SettingSoundDialogFragment settingSoundDialog;
    public AudioSegment segment;

    public DeleteClickListener(DeleteEpisodeDialog dialog) {
        this.deleteEpisodeDialog = dialog;
        this.settingsEpisodeDialog = null;
        this.episodeId = -1L;
    }

    public DeleteClickListener(SettingsEpisodeDialog dialog, long episodeId) {
        this.deleteEpisodeDialog = null;
        this.settingsEpisodeDialog = dialog;
        this.episodeId = episodeId;
    }

    public DeleteClickListener(SettingSoundDialogFragment dialog, AudioSegment segment) {
        // Chaining with null and -1 leaves both episode dialog fields null, so onClick can only
        // take the segment branch.
        this((SettingsEpisodeDialog) null, -1L);
        this.settingSoundDialog = dialog;
        this.segment = segment;
    }

    @Override
    public final void onClick(View view) {
        if (settingSoundDialog != null) {
            Fragment parentFragment = settingSoundDialog.getParentFragment();
            // The segment's own episodeId goes along, so the host knows which episode holds the
            // segment.
            if (parentFragment instanceof SettingSoundDialogFragment.SettingSoundListener) {
                ((SettingSoundDialogFragment.SettingSoundListener) parentFragment).onSegmentDelete(segment.episodeId, segment);
            }
            settingSoundDialog.dismissAllowingStateLoss();
        } else if (settingsEpisodeDialog != null) {
            Fragment parentFragment = settingsEpisodeDialog.getParentFragment();
            if (parentFragment instanceof SettingsEpisodeDialog.EpisodeActionListener) {
                ((SettingsEpisodeDialog.EpisodeActionListener) parentFragment).onEpisodeDelete(episodeId);
            }
            settingsEpisodeDialog.dismissAllowingStateLoss();
        } else if (deleteEpisodeDialog != null) {
            Bundle arguments = deleteEpisodeDialog.getArguments();
            // -1 stands for a missing argument: the parent is then not called, but the dialog
            // still closes.
            long id = arguments == null ? -1L : arguments.getLong("ARG_EPISODE_ID", -1L);
            Fragment parentFragment = deleteEpisodeDialog.getParentFragment();
            if (id != -1L && parentFragment instanceof DeleteEpisodeDialog.DeleteListener) {
                ((DeleteEpisodeDialog.DeleteListener) parentFragment).onDeleteEpisode(id);
            }
            deleteEpisodeDialog.dismissAllowingStateLoss();
        }
    }
}
