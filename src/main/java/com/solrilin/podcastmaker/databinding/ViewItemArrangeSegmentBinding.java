/*
 * Binds a row layout whose root is a LinearLayout, exposing its play, setting and drag-anchor
 * buttons, image indicators, progress bar, nested container and text views as final fields.
 * inflate builds the tree with no parent and passes it to bind. bind finds each child by ID in a
 * fixed order and builds the binding only when all eleven are found. The first missing child stops
 * the search and becomes a NullPointerException naming that resource.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemArrangeSegmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view that was passed to bind.
   */
  public final LinearLayout rootView;

  public final View btnBackground;

  public final AppCompatImageButton btnPlay;

  public final AppCompatTextView descriptionTxt;

  public final ImageView imgAdd;

  public final AppCompatImageButton imgDragAnchor;

  public final ImageView imgFailure;

  public final ImageView imgMusic;

  /**
   * A ConstraintLayout nested under the LinearLayout root, found by ID like the other children
   * rather than being the root itself.
   */
  public final ConstraintLayout mainView;

  public final AppCompatTextView nameTxt;

  public final ProgressBar progressBar;

  public final AppCompatImageButton settingBtn;

  public ViewItemArrangeSegmentBinding(LinearLayout rootView, View btnBackground,
      AppCompatImageButton btnPlay, AppCompatTextView descriptionTxt, ImageView imgAdd,
      AppCompatImageButton imgDragAnchor, ImageView imgFailure, ImageView imgMusic,
      ConstraintLayout mainView, AppCompatTextView nameTxt, ProgressBar progressBar,
      AppCompatImageButton settingBtn) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnPlay = btnPlay;
    this.descriptionTxt = descriptionTxt;
    this.imgAdd = imgAdd;
    this.imgDragAnchor = imgDragAnchor;
    this.imgFailure = imgFailure;
    this.imgMusic = imgMusic;
    this.mainView = mainView;
    this.nameTxt = nameTxt;
    this.progressBar = progressBar;
    this.settingBtn = settingBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null root. Each findViewById search covers the root and its descendants, and
   * each typed assignment throws ClassCastException if a view with the right ID has another class.
   */
  public static ViewItemArrangeSegmentBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still names the
    // absent view. For example, if imgAdd is found but imgDragAnchor is not, id equals
    // R.id.imgDragAnchor and the message ends in id/imgDragAnchor.
    missingId: {
      id = R.id.btnBackground;
      View btnBackground = rootView.findViewById(id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      AppCompatTextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgDragAnchor;
      AppCompatImageButton imgDragAnchor = rootView.findViewById(id);
      if (imgDragAnchor == null) {
        break missingId;
      }

      id = R.id.imgFailure;
      ImageView imgFailure = rootView.findViewById(id);
      if (imgFailure == null) {
        break missingId;
      }

      id = R.id.imgMusic;
      ImageView imgMusic = rootView.findViewById(id);
      if (imgMusic == null) {
        break missingId;
      }

      id = R.id.mainView;
      ConstraintLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      AppCompatTextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      AppCompatImageButton settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws if the layout root is
      // not a LinearLayout.
      return new ViewItemArrangeSegmentBinding((LinearLayout) rootView, btnBackground, btnPlay,
          descriptionTxt, imgAdd, imgDragAnchor, imgFailure, imgMusic, mainView, nameTxt,
          progressBar, settingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemArrangeSegmentBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root itself, unattached, so no
    // parent layout params are applied to it.
    View root = inflater.inflate(R.layout.view_item_arrange_segment, null, false);
    return bind(root);
  }
}
