/*
 * Builds a bottom dialog for one audio segment. initView reads the segment parcelled under
 * "ARG_SEGMENT" and passes it, together with this dialog, to the listener on the delete text.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.os.Bundle;
import android.view.View;

import com.solrilin.podcastmaker.base.BaseBottomDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogSettingsSegmentBinding;

import unnamed.AudioSegment;
import unnamed.SegmentSelectClickListener;

public final class SettingsSegmentDialog extends BaseBottomDialogFragment<DialogSettingsSegmentBinding> {

    public interface SegmentSelectionListener {
        void onSegmentChosen(AudioSegment segment);
    }

    public SettingsSegmentDialog() {
        super(DialogSettingsSegmentBinding.class);
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // The value stays null when there are no arguments, and a missing key also gives null; the
        // listener is attached either way.
        AudioSegment segment = null;
        if (bundle != null) {
            segment = bundle.getParcelable("ARG_SEGMENT");
        }

        ((DialogSettingsSegmentBinding) getViewBinding()).deleteText.setOnClickListener(new SegmentSelectClickListener(segment, this));
    }
}
