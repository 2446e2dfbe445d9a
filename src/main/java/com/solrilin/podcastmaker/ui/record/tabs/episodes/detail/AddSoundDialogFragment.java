/*
 * A bottom dialog with two buttons, add transition and add sound. Each button gets a click
 * listener carrying the episode id and list position read from the fragment arguments.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrilin.podcastmaker.base.BaseBottomDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogAddSegmentSoundBinding;

import unnamed.AddSoundClickListener;
import unnamed.AddTransitionClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class AddSoundDialogFragment extends BaseBottomDialogFragment<DialogAddSegmentSoundBinding> {
    public static final int DEFAULT_VALUE = 0;

    public AddSoundDialogFragment() {
        super(DialogAddSegmentSoundBinding.class);
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // A missing bundle gives 0, and Bundle.getLong also returns 0 for a missing key. An absent
        // EPISODE_ID therefore yields 0L either way, and POSITION behaves the same with 0.
        Bundle arguments = this.getArguments();
        long episodeId;
        if (arguments == null) {
            episodeId = 0L;
        } else {
            episodeId = arguments.getLong("EPISODE_ID");
        }

        arguments = this.getArguments();
        int position;
        if (arguments == null) {
            position = 0;
        } else {
            position = arguments.getInt("POSITION");
        }

        // Both values are captured when the view is set up, so later changes to the arguments do
        // not reach these listeners.
        TextView btnAddTransition = ((DialogAddSegmentSoundBinding) this.getViewBinding()).btnAddTransition;
        if (btnAddTransition != null) {
            btnAddTransition.setOnClickListener(new AddTransitionClickListener(this, episodeId, position));
        }

        TextView btnAddSound = ((DialogAddSegmentSoundBinding) this.getViewBinding()).btnAddSound;
        if (btnAddSound != null) {
            btnAddSound.setOnClickListener(new AddSoundClickListener(this, episodeId, position));
        }
    }

    /**
     * Two callbacks that take the same episode id and position pair the buttons capture.
     */
    public interface AddSoundListener {
        void onAddSoundPrimary(long episodeId, int position);

        void onAddSoundSecondary(long episodeId, int position);
    }
}
