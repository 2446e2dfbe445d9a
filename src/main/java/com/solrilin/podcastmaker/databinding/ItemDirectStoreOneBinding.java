/*
 * Inflates or wraps the item_direct_store_one layout, checking ten child views by ID before
 * building a binding around the root ConstraintLayout. inflate creates the tree with no parent and
 * hands it to bind. bind looks up each child in a fixed order and stops at the first one that is
 * absent, reporting that ID by its resource name. Callers reach the root and the separator view
 * through the public fields.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDirectStoreOneBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Holds the view found under R.id.seperateLine. It is typed as plain View, so any view class
     * at that ID satisfies the lookup.
     */
    public final View separateLine;

    public ItemDirectStoreOneBinding(ConstraintLayout rootView, AppCompatImageView diamondImg,
            CardView highTextContent, AppCompatTextView highTxt, ConstraintLayout infoContainer,
            ConstraintLayout mainContainer, AppCompatTextView priceTextView,
            AppCompatTextView purchasedTextView, View separateLine,
            AppCompatTextView skuDescription, AppCompatTextView skuTitle) {
        this.rootView = rootView;
        this.separateLine = separateLine;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemDirectStoreOneBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams. The
        // returned view is the layout's own root and is not yet attached anywhere.
        View root = inflater.inflate(R.layout.item_direct_store_one, null, false);
        return bind(root);
    }

    public static ItemDirectStoreOneBinding bind(View rootView) {
        int id;
        // Lookups run in this order, so if both highTxt and skuTitle were absent, the exception
        // names highTxt because it is reached first.
        missingId: {
            id = R.id.diamondImg;
            AppCompatImageView diamondImg = rootView.findViewById(id);
            if (diamondImg == null) {
                break missingId;
            }

            id = R.id.highTextContent;
            CardView highTextContent = rootView.findViewById(id);
            if (highTextContent == null) {
                break missingId;
            }

            id = R.id.highTxt;
            AppCompatTextView highTxt = rootView.findViewById(id);
            if (highTxt == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            ConstraintLayout infoContainer = rootView.findViewById(id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            ConstraintLayout mainContainer = rootView.findViewById(id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.priceTextView;
            AppCompatTextView priceTextView = rootView.findViewById(id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.purchasedTextView;
            AppCompatTextView purchasedTextView = rootView.findViewById(id);
            if (purchasedTextView == null) {
                break missingId;
            }

            id = R.id.seperateLine;
            View separateLine = rootView.findViewById(id);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.skuDescription;
            AppCompatTextView skuDescription = rootView.findViewById(id);
            if (skuDescription == null) {
                break missingId;
            }

            id = R.id.skuTitle;
            AppCompatTextView skuTitle = rootView.findViewById(id);
            if (skuTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout. Any other root
            // type fails here with ClassCastException, after every lookup has passed.
            return new ItemDirectStoreOneBinding((ConstraintLayout) rootView, diamondImg,
                    highTextContent, highTxt, infoContainer, mainContainer, priceTextView,
                    purchasedTextView, separateLine, skuDescription, skuTitle);
        }
        // getResourceName yields a package:type/entry string, for example
        // com.solrilin.podcastmaker:id/skuTitle, so the message names the missing child. It throws
        // Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
