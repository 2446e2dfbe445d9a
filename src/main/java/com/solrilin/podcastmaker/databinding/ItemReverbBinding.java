/*
 * Inflates or wraps the item_reverb layout, requiring a progress bar and a name text under a
 * ConstraintLayout root, and exposes both through fields. bind checks the progress bar first, then
 * the text, and throws NullPointerException naming the first ID it cannot find.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemReverbBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.progressBar; the generic lookup casts to ProgressBar on assignment.
     */
    public final ProgressBar progressBar;

    public final TextView txtName;

    public ItemReverbBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView txtName) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.txtName = txtName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemReverbBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_reverb, null, false);
        return bind(root);
    }

    public static ItemReverbBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            return new ItemReverbBinding((ConstraintLayout) rootView, progressBar, txtName);
        }
        // id still holds the failing lookup, so a missing txtName alone produces a message ending
        // in id/txtName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
