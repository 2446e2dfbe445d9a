/*
 * Gives typed access to the views of the fragment_episode layout. inflate creates a detached tree
 * and hands it to bind. bind walks fifteen required ids in a fixed order, from aboutContainer
 * through txtEmptyPieces, and stops at the first missing one. When all are present, it builds a
 * binding that keeps twelve of them as fields, alongside the root. The root must be a
 * ConstraintLayout.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentEpisodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView aboutEpTxt;

  /**
   * Filled from R.id.accessbtn. Neither the field name nor its Txt suffix matches that id.
   */
  public final AppCompatTextView accessBtnTxt;

  public final AppCompatImageButton backBtn;

  public final AppCompatTextView descriptionTxt;

  /**
   * Filled from R.id.img_cover. The underscore id maps to this camel-case field.
   */
  public final AppCompatImageView imgCover;

  public final RecyclerView listSegments;

  public final AppCompatTextView nameTxt;

  public final AppCompatImageButton playBtn;

  public final AppCompatImageButton settingBtn;

  public final AppCompatImageButton shareBtn;

  /**
   * A ConstraintLayout found inside the root. It is distinct from rootView, although both share
   * that class.
   */
  public final ConstraintLayout titleBar;

  public final TextView txtEmptyPieces;

  /**
   * aboutContainer, titleAboutTxt and titlePieceContainer must be present for bind to succeed, but
   * the constructor stores none of them.
   */
  public FragmentEpisodeBinding(ConstraintLayout rootView,
      LinearLayout aboutContainer, AppCompatTextView aboutEpTxt,
      AppCompatTextView accessBtnTxt, AppCompatImageButton backBtn,
      AppCompatTextView descriptionTxt, AppCompatImageView imgCover,
      RecyclerView listSegments, AppCompatTextView nameTxt,
      AppCompatImageButton playBtn, AppCompatImageButton settingBtn,
      AppCompatImageButton shareBtn, AppCompatTextView titleAboutTxt,
      ConstraintLayout titleBar, ConstraintLayout titlePieceContainer,
      TextView txtEmptyPieces) {
    this.rootView = rootView;
    this.aboutEpTxt = aboutEpTxt;
    this.accessBtnTxt = accessBtnTxt;
    this.backBtn = backBtn;
    this.descriptionTxt = descriptionTxt;
    this.imgCover = imgCover;
    this.listSegments = listSegments;
    this.nameTxt = nameTxt;
    this.playBtn = playBtn;
    this.settingBtn = settingBtn;
    this.shareBtn = shareBtn;
    this.titleBar = titleBar;
    this.txtEmptyPieces = txtEmptyPieces;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The null parent with attachToRoot false means the caller gets an unattached root and must
   * place it itself.
   */
  public static FragmentEpisodeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_episode, null, false));
  }

  /**
   * findViewById searches rootView and its descendants. If an id occurs more than once, the view
   * that search reaches first is the one bound.
   */
  public static FragmentEpisodeBinding bind(View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      // This is checked first, so a layout missing several views reports aboutContainer before any
      // other.
      id = R.id.aboutContainer;
      LinearLayout aboutContainer = (LinearLayout) rootView.findViewById(id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.aboutEpTxt;
      AppCompatTextView aboutEpTxt = (AppCompatTextView) rootView.findViewById(id);
      if (aboutEpTxt == null) {
        break missingId;
      }

      // The lookup id is accessbtn, so renaming the field does not change which view is required.
      id = R.id.accessbtn;
      AppCompatTextView accessBtnTxt = (AppCompatTextView) rootView.findViewById(id);
      if (accessBtnTxt == null) {
        break missingId;
      }

      id = R.id.backBtn;
      AppCompatImageButton backBtn = (AppCompatImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.descriptionTxt;
      AppCompatTextView descriptionTxt = (AppCompatTextView) rootView.findViewById(id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AppCompatImageView imgCover = (AppCompatImageView) rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.listSegments;
      RecyclerView listSegments = (RecyclerView) rootView.findViewById(id);
      if (listSegments == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      AppCompatTextView nameTxt = (AppCompatTextView) rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.playBtn;
      AppCompatImageButton playBtn = (AppCompatImageButton) rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      AppCompatImageButton settingBtn = (AppCompatImageButton) rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      AppCompatImageButton shareBtn = (AppCompatImageButton) rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      // Required only so that a layout without it fails to bind. No field keeps it.
      id = R.id.titleAboutTxt;
      AppCompatTextView titleAboutTxt = (AppCompatTextView) rootView.findViewById(id);
      if (titleAboutTxt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = (ConstraintLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titlePieceContainer;
      ConstraintLayout titlePieceContainer = (ConstraintLayout) rootView.findViewById(id);
      if (titlePieceContainer == null) {
        break missingId;
      }

      id = R.id.txtEmptyPieces;
      TextView txtEmptyPieces = (TextView) rootView.findViewById(id);
      if (txtEmptyPieces == null) {
        break missingId;
      }

      // The root cast comes after all fifteen checks, so a wrongly typed root surfaces as
      // ClassCastException only once every child was found.
      return new FragmentEpisodeBinding((ConstraintLayout) rootView, aboutContainer, aboutEpTxt,
          accessBtnTxt, backBtn, descriptionTxt, imgCover, listSegments, nameTxt, playBtn,
          settingBtn, shareBtn, titleAboutTxt, titleBar, titlePieceContainer, txtEmptyPieces);
    }
    // Example: if nameTxt and shareBtn are both absent, the walk breaks at nameTxt, so the message
    // names nameTxt, and shareBtn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
