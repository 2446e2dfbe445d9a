/*
 * Binds the store layout, all inside a ConstraintLayout root: a close image, a plain View named
 * endSkuView, a RecyclerView list, privacy and terms buttons, a terms text, a subscription title,
 * a title text and a toolbar. bind checks nine IDs in a fixed order and builds the binding only
 * when every one resolves. The binding keeps six of them as fields next to the root; the
 * subscription title, titleTxt and toolbar are reached through getRoot().
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Typed as a plain View, so a widget of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View endSkuView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatButton privacyTextView;

  @NonNull
  public final AppCompatButton termConditionTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  public FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull View endSkuView,
      @NonNull RecyclerView listView, @NonNull AppCompatButton privacyTextView,
      @NonNull AppCompatTextView subscriptionTitleTextView,
      @NonNull AppCompatButton termConditionTextView, @NonNull AppCompatTextView termTextView,
      @NonNull AppCompatTextView titleTxt, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.endSkuView = endSkuView;
    this.listView = listView;
    this.privacyTextView = privacyTextView;
    this.termConditionTextView = termConditionTextView;
    this.termTextView = termTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, attaching the returned root is left to the
    // caller.
    View root = inflater.inflate(R.layout.fragment_store, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Set before each lookup. If the first four views resolve but subscriptionTitleTextView does
    // not, the message names subscriptionTitleTextView and the remaining four IDs are never
    // searched.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.endSkuView;
      View endSkuView = rootView.findViewById(id);
      if (endSkuView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.privacyTextView;
      AppCompatButton privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionTitleTextView;
      AppCompatTextView subscriptionTitleTextView = rootView.findViewById(id);
      if (subscriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.termConditionTextView;
      AppCompatButton termConditionTextView = rootView.findViewById(id);
      if (termConditionTextView == null) {
        break missingId;
      }

      id = R.id.termTextView;
      AppCompatTextView termTextView = rootView.findViewById(id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      AppCompatTextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // A ConstraintLayout child with ID toolbar, separate from the root that is cast below.
      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. If the XML root changes type, this line throws
      // ClassCastException even though every child was found.
      return new FragmentStoreBinding((ConstraintLayout) rootView, closeBtn, endSkuView, listView,
          privacyTextView, subscriptionTitleTextView, termConditionTextView, termTextView, titleTxt,
          toolbar);
    }
    // getResourceName gives the package:type/entry name, so the exception message identifies the
    // missing store view precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
