/*
 * Inflates or wraps the item_eq_band layout, which holds a vertical seek bar inside its wrapper,
 * two guidelines, and frequency and gain labels under a ConstraintLayout root. bind verifies all
 * six IDs in order and throws on the first missing one. Afterwards, callers read and update the
 * seek bar and both labels through the public fields.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEqBandBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A VerticalSeekBar from the h6ah4i library, found under R.id.seekBar. The generic
     * findViewById casts on assignment, so a different widget under that ID throws
     * ClassCastException in bind.
     */
    public final VerticalSeekBar seekBar;

    public final TextView txtFreq;

    public final TextView txtGain;

    public ItemEqBandBinding(ConstraintLayout rootView, Guideline bottomGuideline,
            VerticalSeekBar seekBar, VerticalSeekBarWrapper seekbarWrapper, Guideline topGuideline,
            TextView txtFreq, TextView txtGain) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.txtFreq = txtFreq;
        this.txtGain = txtGain;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemEqBandBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_eq_band, null, false);
        return bind(root);
    }

    public static ItemEqBandBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottomGuideline;
            Guideline bottomGuideline = rootView.findViewById(id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.seekBar;
            VerticalSeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            // The wrapper is looked up separately from the bar, and both IDs must exist in the
            // layout.
            id = R.id.seekbarWrapper;
            VerticalSeekBarWrapper seekbarWrapper = rootView.findViewById(id);
            if (seekbarWrapper == null) {
                break missingId;
            }

            id = R.id.topGuideline;
            Guideline topGuideline = rootView.findViewById(id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.txtFreq;
            TextView txtFreq = rootView.findViewById(id);
            if (txtFreq == null) {
                break missingId;
            }

            id = R.id.txtGain;
            TextView txtGain = rootView.findViewById(id);
            if (txtGain == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all six lookups pass.
            return new ItemEqBandBinding((ConstraintLayout) rootView, bottomGuideline, seekBar,
                    seekbarWrapper, topGuideline, txtFreq, txtGain);
        }
        // For a layout lacking only txtGain, every earlier lookup passes and id ends as
        // R.id.txtGain. The message then reads "Missing required view with ID: " followed by that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
