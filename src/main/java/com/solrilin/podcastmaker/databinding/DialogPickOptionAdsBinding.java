/*
 * Gives typed access to the views of the dialog_pick_option_ads layout, so callers can reach the
 * subscribe and watch-ads buttons without looking them up by ID each time. inflate builds the view
 * tree with no parent and hands it to bind. bind finds each required view by ID and creates the
 * binding only when all four are present; otherwise it throws an exception that names the first
 * missing ID. getRoot returns the root view that was passed in, and that root is what a caller
 * shows as the dialog content.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPickOptionAdsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton subscribeBtn;

  public final AppCompatButton watchAdsBtn;

  public DialogPickOptionAdsBinding(ConstraintLayout rootView,
      AppCompatImageView imgLogo, AppCompatButton subscribeBtn,
      AppCompatTextView title, AppCompatButton watchAdsBtn) {
    this.rootView = rootView;
    this.subscribeBtn = subscribeBtn;
    this.watchAdsBtn = watchAdsBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogPickOptionAdsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_pick_option_ads, null, false));
  }

  /**
   * The lookups run in a fixed order, and id is set before each one, so a break leaves id holding
   * the first absent view. For example, if both subscribeBtn and watchAdsBtn are missing, the
   * exception names only subscribeBtn.
   */
  public static DialogPickOptionAdsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgLogo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      AppCompatButton subscribeBtn = rootView.findViewById(id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchAdsBtn;
      AppCompatButton watchAdsBtn = rootView.findViewById(id);
      if (watchAdsBtn == null) {
        break missingId;
      }

      return new DialogPickOptionAdsBinding((ConstraintLayout) rootView, imgLogo, subscribeBtn,
          title, watchAdsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
