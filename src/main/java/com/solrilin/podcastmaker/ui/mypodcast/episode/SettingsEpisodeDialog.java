/*
 * Shows a dialog of actions for one episode. newInstance stores the episode id in the arguments
 * bundle, and setupViews reads it back and attaches click listeners to the update, delete and
 * cancel views. The edit and delete listeners each receive this dialog and the id, while the
 * cancel text's ShareClickListener receives only the dialog. If no usable id is found, none of the
 * three views gets a listener. EpisodeActionListener declares the edit and delete callbacks.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.os.Bundle;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogSettingsEpisodeBinding;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import unnamed.DeleteClickListener;
import unnamed.EditClickListener;
import unnamed.ShareClickListener;

public final class SettingsEpisodeDialog extends BaseDialogFragment<DialogSettingsEpisodeBinding> {
    /**
     * newInstance writes the id under this key and setupViews reads it, so both sides must use the
     * same constant.
     */
    private static final String ARG_EPISODE_ID = "ARG_EPISODE_ID";

    public interface EpisodeActionListener {
        void onEpisodeEdit(long episodeId);

        void onEpisodeDelete(long episodeId);
    }

    public SettingsEpisodeDialog() {
        super(DialogSettingsEpisodeBinding.class);
    }

    /**
     * setupViews only finds an id if the dialog was built here or given an equivalent argument.
     */
    public static final SettingsEpisodeDialog newInstance(long episodeId) {
        SettingsEpisodeDialog dialog = new SettingsEpisodeDialog();
        dialog.setArguments(BundleKt.bundleOf(new Pair[]{
                new Pair<>(ARG_EPISODE_ID, episodeId)
        }));
        return dialog;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // -1 stands for "no id": a missing bundle and a missing key both end up as -1.
        long episodeId = -1L;
        Bundle argument = getArguments();
        if (argument != null) {
            episodeId = argument.getLong(ARG_EPISODE_ID, -1L);
        }

        // An early return leaves every button without a listener, so tapping them does nothing.
        if (episodeId == -1L) {
            return;
        }

        if (binding != null) {
            if (binding.updateBtn != null) {
                binding.updateBtn.setOnClickListener(new EditClickListener(this, episodeId));
            }
        }
        if (binding != null) {
            if (binding.deleteBtn != null) {
                binding.deleteBtn.setOnClickListener(new DeleteClickListener(this, episodeId));
            }
        }
        if (binding != null) {
            if (binding.txtCancel != null) {
                binding.txtCancel.setOnClickListener(new ShareClickListener(this));
            }
        }
    }
}
