/*
 * Inflates or wraps the item_episode layout and binds five children (a play button, a cover image,
 * a settings image, and time and title texts) under a ConstraintLayout root. bind checks them in
 * order and throws, naming the first missing ID. The cover, settings, time and title views are
 * then reachable through public fields.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEpisodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.imgCover. Field names differ from ID names in this class, so search by the
     * ID when editing the layout.
     */
    public final AppCompatImageView cover;

    /**
     * Found under R.id.imgSetting; time and title come from R.id.txtTime and R.id.txtTitle.
     */
    public final ImageView settings;

    public final TextView time;

    public final TextView title;

    public ItemEpisodeBinding(ConstraintLayout rootView, AppCompatImageButton btnPlay,
            AppCompatImageView cover, ImageView settings, TextView time, TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.settings = settings;
        this.time = time;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemEpisodeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_episode, null, false);
        return bind(root);
    }

    public static ItemEpisodeBinding bind(View rootView) {
        int id;
        // Each null result breaks out of this block with id set to the failing lookup, skipping
        // the constructor call.
        missingId: {
            id = R.id.btnPlay;
            AppCompatImageButton btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.imgCover;
            AppCompatImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.imgSetting;
            ImageView settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ItemEpisodeBinding((ConstraintLayout) rootView, btnPlay, cover, settings,
                    time, title);
        }
        // Reached only by a break above; id here is the first ID in lookup order that had no
        // matching view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
