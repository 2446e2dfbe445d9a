/*
 * Binds a segment row with a ConstraintLayout root and exposes its background view, play and
 * setting buttons, background-music and failure images, progress bar, and name and description
 * text. bind resolves the eight children by ID in a fixed order and throws a NullPointerException
 * naming the first one not found. inflate builds the layout with no parent and routes it through
 * bind.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemSegmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View btnBackground;

  public final AppCompatImageButton btnPlay;

  public final AppCompatTextView descriptionTxt;

  /**
   * Looked up by the resource ID img_bg_music, so the field name and the layout ID are spelled
   * differently.
   */
  public final ImageView imgBgMusic;

  public final ImageView imgFailure;

  public final AppCompatTextView nameTxt;

  public final ProgressBar progressBar;

  public final AppCompatImageButton settingBtn;

  public ViewItemSegmentBinding(ConstraintLayout rootView, View btnBackground,
      AppCompatImageButton btnPlay, AppCompatTextView descriptionTxt, ImageView imgBgMusic,
      ImageView imgFailure, AppCompatTextView nameTxt, ProgressBar progressBar,
      AppCompatImageButton settingBtn) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnPlay = btnPlay;
    this.descriptionTxt = descriptionTxt;
    this.imgBgMusic = imgBgMusic;
    this.imgFailure = imgFailure;
    this.nameTxt = nameTxt;
    this.progressBar = progressBar;
    this.settingBtn = settingBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewItemSegmentBinding bind(View rootView) {
    int id;
    // Each step sets id before searching. On the first null, the break skips the remaining lookups
    // and the return, leaving id at the failing entry.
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

      // If this view is absent, the error names id/img_bg_music, the resource name, not
      // imgBgMusic.
      id = R.id.img_bg_music;
      ImageView imgBgMusic = rootView.findViewById(id);
      if (imgBgMusic == null) {
        break missingId;
      }

      id = R.id.imgFailure;
      ImageView imgFailure = rootView.findViewById(id);
      if (imgFailure == null) {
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

      // Reached only with all eight children non-null; the root cast throws ClassCastException for
      // any other root type.
      return new ViewItemSegmentBinding((ConstraintLayout) rootView, btnBackground, btnPlay,
          descriptionTxt, imgBgMusic, imgFailure, nameTxt, progressBar, settingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemSegmentBinding inflate(LayoutInflater inflater) {
    // Passing null as the parent with attachToRoot false returns the layout root itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.view_item_segment, null, false);
    return bind(root);
  }
}
