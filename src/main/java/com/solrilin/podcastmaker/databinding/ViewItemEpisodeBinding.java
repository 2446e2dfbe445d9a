/*
 * Binds an episode row with a ConstraintLayout root, exposing play and share buttons, a cover
 * image, and name and description text as final fields. bind looks up six children by ID in order,
 * including imgArrow, and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing resource. inflate creates the tree without a
 * parent and delegates to bind.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemEpisodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton btnPlay;

  public final AppCompatImageView coverImg;

  public final AppCompatTextView descriptionTxt;

  public final AppCompatTextView nameTxt;

  public final AppCompatImageButton shareBtn;

  /**
   * bind passes only views it has already checked for null; a direct call to this constructor
   * performs no such check.
   */
  public ViewItemEpisodeBinding(ConstraintLayout rootView, AppCompatImageButton btnPlay,
      AppCompatImageView coverImg, AppCompatTextView descriptionTxt, AppCompatImageView imgArrow,
      AppCompatTextView nameTxt, AppCompatImageButton shareBtn) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.coverImg = coverImg;
    this.descriptionTxt = descriptionTxt;
    this.nameTxt = nameTxt;
    this.shareBtn = shareBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewItemEpisodeBinding bind(View rootView) {
    int id;
    // Because id is set before each search, a row missing both descriptionTxt and imgArrow fails
    // with id/descriptionTxt, the earlier of the two.
    missingId: {
      id = R.id.btnPlay;
      AppCompatImageButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.coverImg;
      AppCompatImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      AppCompatTextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      AppCompatTextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      AppCompatImageButton shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ViewItemEpisodeBinding((ConstraintLayout) rootView, btnPlay, coverImg,
          descriptionTxt, imgArrow, nameTxt, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemEpisodeBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so attaching the row, for example to a list, is left to the
    // caller.
    View root = inflater.inflate(R.layout.view_item_episode, null, false);
    return bind(root);
  }
}
