/*
 * Inflates or wraps the item_episode_picker layout, requiring a start guideline, a selection image
 * and a name text inside its ConstraintLayout root. bind looks them up in that order and throws
 * NullPointerException naming the first one absent. It exposes the image and the text through
 * fields.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEpisodePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Looked up under R.id.imgSelected.
     */
    public final ImageView selected;

    /**
     * Looked up under R.id.txtName.
     */
    public final TextView name;

    public ItemEpisodePickerBinding(ConstraintLayout rootView, Guideline guidelineStart,
            ImageView selected, TextView name) {
        this.rootView = rootView;
        this.selected = selected;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemEpisodePickerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_episode_picker, null, false);
        return bind(root);
    }

    public static ItemEpisodePickerBinding bind(View rootView) {
        int id;
        missingId: {
            // The guideline must be present for binding to succeed, just like the two views after
            // it.
            id = R.id.guidelineStart;
            Guideline guidelineStart = rootView.findViewById(id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.imgSelected;
            ImageView selected = rootView.findViewById(id);
            if (selected == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            return new ItemEpisodePickerBinding((ConstraintLayout) rootView, guidelineStart,
                    selected, name);
        }
        // A layout lacking only txtName reaches here with id equal to R.id.txtName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
