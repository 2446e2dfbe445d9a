/*
 * Binds the item_sound_addition_tab layout, whose whole tree is a single TextView, so no child
 * lookups are needed.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSoundAdditionTabBinding implements ViewBinding {
    public final TextView rootView;

    public ItemSoundAdditionTabBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSoundAdditionTabBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_sound_addition_tab, null, false);
        return bind(root);
    }

    public static ItemSoundAdditionTabBinding bind(View rootView) {
        // With no findViewById call to fail first, a null input is rejected explicitly, using the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        TextView view = (TextView) rootView;
        return new ItemSoundAdditionTabBinding(view);
    }
}
