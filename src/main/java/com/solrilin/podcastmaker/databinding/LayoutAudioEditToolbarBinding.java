/*
 * Inflates or wraps the layout_audio_edit_toolbar layout, requiring a close icon plus done and
 * title texts, and exposes those three through fields. bind treats the root ConstraintLayout
 * itself as the toolbar layout, so the same instance is passed twice to the constructor. It
 * throws, naming the first of the three IDs that has no view.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAudioEditToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView close;

    public final TextView done;

    public final TextView title;

    public LayoutAudioEditToolbarBinding(ConstraintLayout rootView, ImageView close,
            ConstraintLayout toolbarLayout, TextView done, TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.done = done;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutAudioEditToolbarBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_audio_edit_toolbar, null, false);
        return bind(root);
    }

    public static LayoutAudioEditToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            // imgClose is checked before the root cast below, so a missing close icon is reported
            // even when the root has the wrong type. Once imgClose is found, a root that is not a
            // ConstraintLayout throws ClassCastException before txtDone and txtTitle are looked
            // up.
            id = R.id.imgClose;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // The root view is also the toolbar layout itself
            ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

            id = R.id.txtDone;
            TextView done = rootView.findViewById(id);
            if (done == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new LayoutAudioEditToolbarBinding(toolbarLayout, close, toolbarLayout, done,
                    title);
        }
        // id is whichever of imgClose, txtDone or txtTitle failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
