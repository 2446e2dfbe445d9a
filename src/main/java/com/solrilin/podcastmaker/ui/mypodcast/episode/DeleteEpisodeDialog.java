/*
 * Confirmation dialog for deleting an episode. setupViews attaches a CancelClickListener to the
 * cancel text and a DeleteClickListener to the delete button, skipping either one when the binding
 * or its view is null.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.os.Bundle;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogDeleteEpisodeBinding;

import unnamed.CancelClickListener;
import unnamed.DeleteClickListener;

public final class DeleteEpisodeDialog extends BaseDialogFragment<DialogDeleteEpisodeBinding> {

    public static final int DEFAULT_STATE = 0;

    /**
     * Receives the episode id. EpisodeFragment implements it by launching DeleteEpisodeLambda on
     * the IO dispatcher within the view model's scope.
     */
    public interface DeleteListener {
        void onDeleteEpisode(long episodeId);
    }

    public DeleteEpisodeDialog() {
        super(DialogDeleteEpisodeBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        if (binding != null) {
            if (binding.txtCancel != null) {
                binding.txtCancel.setOnClickListener(new CancelClickListener(this));
            }
        }

        if (binding != null) {
            if (binding.btnDelete != null) {
                binding.btnDelete.setOnClickListener(new DeleteClickListener(this));
            }
        }
    }
}
