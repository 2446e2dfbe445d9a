/*
 * Inflates or wraps the layout_generic_alert_dialog layout, whose root is a LinearLayout holding
 * an icon, a content text, an ok text and a title text. bind checks the four IDs in that order and
 * throws NullPointerException naming the first one absent. It keeps every found view in a public
 * field for the caller to fill in.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutGenericAlertDialogBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings in this
     * package.
     */
    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView content;

    public final TextView ok;

    public final TextView title;

    public LayoutGenericAlertDialogBinding(LinearLayout rootView, ImageView icon, TextView content,
            TextView ok, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.content = content;
        this.ok = ok;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutGenericAlertDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams, and the view
        // is returned unattached.
        View root = inflater.inflate(R.layout.layout_generic_alert_dialog, null, false);
        return bind(root);
    }

    public static LayoutGenericAlertDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imgIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.txtOk;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a ConstraintLayout root would throw
            // ClassCastException here.
            return new LayoutGenericAlertDialogBinding((LinearLayout) rootView, icon, content, ok,
                    title);
        }
        // A layout missing both txtOk and txtTitle reaches here with id equal to R.id.txtOk, since
        // that lookup comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
