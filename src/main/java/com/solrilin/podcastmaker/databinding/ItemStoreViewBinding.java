/*
 * Inflates or wraps the item_store_view layout and confirms that six children exist under a
 * ConstraintLayout root: a cancel text, a description, an end view, an icon, a price and a sku
 * text. bind looks them up in that order and throws on the first absent ID. The binding then
 * carries the root and the end view as fields.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemStoreViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.endSkuView. It is typed as plain View, so any widget class there passes the
     * lookup.
     */
    public final View endSku;

    public ItemStoreViewBinding(ConstraintLayout rootView, AppCompatTextView clickToCancel,
            AppCompatTextView descriptionTextView, View endSku, AppCompatImageView iconImg,
            AppCompatTextView priceTextView, AppCompatTextView skuTextView) {
        this.rootView = rootView;
        this.endSku = endSku;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemStoreViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_store_view, null, false);
        return bind(root);
    }

    public static ItemStoreViewBinding bind(View rootView) {
        int id;
        // The order of lookups decides which ID is reported: a layout missing both iconImg and
        // priceTextView reports iconImg.
        missingId: {
            id = R.id.clickToCancel;
            AppCompatTextView clickToCancel = rootView.findViewById(id);
            if (clickToCancel == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            AppCompatTextView descriptionTextView = rootView.findViewById(id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.endSkuView;
            View endSku = rootView.findViewById(id);
            if (endSku == null) {
                break missingId;
            }

            id = R.id.iconImg;
            AppCompatImageView iconImg = rootView.findViewById(id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.priceTextView;
            AppCompatTextView priceTextView = rootView.findViewById(id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.skuTextView;
            AppCompatTextView skuTextView = rootView.findViewById(id);
            if (skuTextView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. On any other root type, the lookups above
            // can all succeed before this line fails with ClassCastException.
            return new ItemStoreViewBinding((ConstraintLayout) rootView, clickToCancel,
                    descriptionTextView, endSku, iconImg, priceTextView, skuTextView);
        }
        // getResourceName gives a package:type/entry string such as
        // com.solrilin.podcastmaker:id/endSkuView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
