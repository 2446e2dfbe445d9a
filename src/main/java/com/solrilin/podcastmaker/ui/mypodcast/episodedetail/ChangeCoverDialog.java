/*
 * Builds a dialog offering two ways to choose a cover. setupViews gives the take-photo button, the
 * choose button and the cancel text each a listener built with this dialog. CoverPickListener
 * declares the camera and gallery callbacks.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episodedetail;

import android.os.Bundle;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogChangeCoverBinding;

import unnamed.CoverCameraClickListener;
import unnamed.CoverGalleryClickListener;
import unnamed.DialogDismissListener;

public final class ChangeCoverDialog extends BaseDialogFragment<DialogChangeCoverBinding> {

    public interface CoverPickListener {

        void onCameraChosen();

        void onGalleryChosen();
    }

    public ChangeCoverDialog() {
        super(DialogChangeCoverBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Each view is null-checked on its own, so a missing binding or view only leaves that view
        // without a listener.
        if (binding != null) {
            if (binding.takePhotoBtn != null) {
                binding.takePhotoBtn.setOnClickListener(new CoverCameraClickListener(this));
            }
        }
        if (binding != null) {
            if (binding.chooseBtn != null) {
                binding.chooseBtn.setOnClickListener(new CoverGalleryClickListener(this));
            }
        }
        if (binding != null) {
            if (binding.txtCancel != null) {
                binding.txtCancel.setOnClickListener(new DialogDismissListener(this));
            }
        }
    }
}
