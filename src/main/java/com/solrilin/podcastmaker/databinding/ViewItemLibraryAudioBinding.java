/*
 * Binds a library audio row rooted in a ConstraintLayout, exposing add, play and setting buttons,
 * a background view, a failure image, a progress bar and two text views. inflate produces a
 * detached tree and passes it to bind. bind searches for the eight children in declaration order
 * and returns a binding only when every one exists. A missing child ends the search and is
 * reported as a NullPointerException carrying the resource name of its ID.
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

public final class ViewItemLibraryAudioBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton addBtn;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  public final View btnBackground;

  public final AppCompatImageButton btnPlay;

  public final AppCompatImageButton btnSetting;

  public final AppCompatTextView descriptionTxt;

  public final ImageView imgFailure;

  public final AppCompatTextView nameTxt;

  public final ProgressBar progressBar;

  public ViewItemLibraryAudioBinding(ConstraintLayout rootView, AppCompatImageButton addBtn,
      View btnBackground, AppCompatImageButton btnPlay, AppCompatImageButton btnSetting,
      AppCompatTextView descriptionTxt, ImageView imgFailure, AppCompatTextView nameTxt,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.btnBackground = btnBackground;
    this.btnPlay = btnPlay;
    this.btnSetting = btnSetting;
    this.descriptionTxt = descriptionTxt;
    this.imgFailure = imgFailure;
    this.nameTxt = nameTxt;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be non-null because its findViewById is called first; a null root yields a
   * NullPointerException from that call.
   */
  public static ViewItemLibraryAudioBinding bind(View rootView) {
    int id;
    // The labeled block stops at the first failed lookup, and id then holds that ID. For example,
    // with addBtn, btnBackground and btnPlay present but btnSetting absent, getResourceName
    // returns a name ending in id/btnSetting.
    missingId: {
      id = R.id.addBtn;
      AppCompatImageButton addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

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

      id = R.id.btnSetting;
      AppCompatImageButton btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      AppCompatTextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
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

      return new ViewItemLibraryAudioBinding((ConstraintLayout) rootView, addBtn, btnBackground,
          btnPlay, btnSetting, descriptionTxt, imgFailure, nameTxt, progressBar);
    }
    // getResourceName gives the package, type and entry name, so the error points at the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemLibraryAudioBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_item_library_audio, null, false);
    return bind(root);
  }
}
