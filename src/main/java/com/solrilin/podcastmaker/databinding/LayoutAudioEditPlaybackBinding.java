/*
 * Inflates or wraps the layout_audio_edit_playback layout and gathers its playback controls: three
 * constraint Groups, four icons, a seek bar, and five texts for apply, mark, revert, current
 * position and duration. inflate builds the tree with no parent and passes it to bind. bind checks
 * all thirteen IDs in a fixed order and throws, naming the first one missing. Every looked-up view
 * is kept in a public field, so callers can drive the seek bar, update the position and duration
 * texts, and show or hide whole sets of controls through the groups.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAudioEditPlaybackBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Group found under R.id.groupApplyRevert. Setting a Group's visibility applies it to every
     * view the Group references in the layout.
     */
    public final Group applyRevertGroup;

    public final Group markGroup;

    public final Group seekbarGroup;

    /**
     * Icon found under R.id.imgBack5s. Field and ID names differ throughout this class, so match
     * against the layout by ID.
     */
    public final ImageView back5sIcon;

    public final ImageView markIcon;

    public final ImageView playIcon;

    public final ImageView skip5sIcon;

    /**
     * A standard android.widget.SeekBar found under R.id.playSeekBar.
     */
    public final SeekBar playSeekBar;

    public final TextView apply;

    public final TextView markText;

    /**
     * Found under R.id.txtPlayCurrentPosition; duration below comes from R.id.txtPlayDuration.
     */
    public final TextView currentPosition;

    public final TextView duration;

    public final TextView revert;

    public LayoutAudioEditPlaybackBinding(ConstraintLayout rootView, Group applyRevertGroup,
            Group markGroup, Group seekbarGroup, ImageView back5sIcon, ImageView markIcon,
            ImageView playIcon, ImageView skip5sIcon, SeekBar playSeekBar, TextView apply,
            TextView markText, TextView currentPosition, TextView duration, TextView revert) {
        this.rootView = rootView;
        this.applyRevertGroup = applyRevertGroup;
        this.markGroup = markGroup;
        this.seekbarGroup = seekbarGroup;
        this.back5sIcon = back5sIcon;
        this.markIcon = markIcon;
        this.playIcon = playIcon;
        this.skip5sIcon = skip5sIcon;
        this.playSeekBar = playSeekBar;
        this.apply = apply;
        this.markText = markText;
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.revert = revert;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutAudioEditPlaybackBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams, and the
        // caller must attach the returned view itself.
        View root = inflater.inflate(R.layout.layout_audio_edit_playback, null, false);
        return bind(root);
    }

    public static LayoutAudioEditPlaybackBinding bind(View rootView) {
        int id;
        // Groups are checked first, then icons, the seek bar and the texts. If imgPlay and
        // txtRevert were both absent, imgPlay is reported because it is reached first.
        missingId: {
            id = R.id.groupApplyRevert;
            Group applyRevertGroup = rootView.findViewById(id);
            if (applyRevertGroup == null) {
                break missingId;
            }

            id = R.id.groupMark;
            Group markGroup = rootView.findViewById(id);
            if (markGroup == null) {
                break missingId;
            }

            id = R.id.groupSeekbar;
            Group seekbarGroup = rootView.findViewById(id);
            if (seekbarGroup == null) {
                break missingId;
            }

            id = R.id.imgBack5s;
            ImageView back5sIcon = rootView.findViewById(id);
            if (back5sIcon == null) {
                break missingId;
            }

            id = R.id.imgMark;
            ImageView markIcon = rootView.findViewById(id);
            if (markIcon == null) {
                break missingId;
            }

            id = R.id.imgPlay;
            ImageView playIcon = rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.imgSkip5s;
            ImageView skip5sIcon = rootView.findViewById(id);
            if (skip5sIcon == null) {
                break missingId;
            }

            id = R.id.playSeekBar;
            SeekBar playSeekBar = rootView.findViewById(id);
            if (playSeekBar == null) {
                break missingId;
            }

            id = R.id.txtApply;
            TextView apply = rootView.findViewById(id);
            if (apply == null) {
                break missingId;
            }

            id = R.id.txtMark;
            TextView markText = rootView.findViewById(id);
            if (markText == null) {
                break missingId;
            }

            id = R.id.txtPlayCurrentPosition;
            TextView currentPosition = rootView.findViewById(id);
            if (currentPosition == null) {
                break missingId;
            }

            id = R.id.txtPlayDuration;
            TextView duration = rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.txtRevert;
            TextView revert = rootView.findViewById(id);
            if (revert == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all thirteen lookups pass.
            return new LayoutAudioEditPlaybackBinding((ConstraintLayout) rootView, applyRevertGroup, markGroup, seekbarGroup,
                    back5sIcon, markIcon, playIcon, skip5sIcon, playSeekBar, apply, markText,
                    currentPosition, duration, revert);
        }
        // getResourceName turns the failing id into a package:type/entry name, for example
        // com.solrilin.podcastmaker:id/txtApply. It throws Resources.NotFoundException for an ID
        // the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
