/*
 * Inflates or wraps the item_benefit_view layout and checks that it contains the icon and textView
 * children before returning a binding whose root is the layout's ConstraintLayout. inflate builds
 * the view tree with no parent and passes it to bind, which does the lookups and throws on the
 * first child it cannot find.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBenefitViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemBenefitViewBinding(ConstraintLayout rootView, AppCompatImageView icon,
            AppCompatTextView textView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBenefitViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_benefit_view, null, false);
        return bind(root);
    }

    public static ItemBenefitViewBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below, with id
        // still holding the ID that was not found.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.textView;
            AppCompatTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new ItemBenefitViewBinding((ConstraintLayout) rootView, icon, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name, for example com.solrilin.podcastmaker:id/icon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
