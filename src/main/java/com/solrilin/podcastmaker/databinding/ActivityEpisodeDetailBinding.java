/*
 * Binds the activity_episode_detail layout, which has name and description edit fields, two
 * countDown text views, a cover image and its frame, a close button and a save control. inflate
 * builds a detached tree and passes it to bind. bind looks up thirteen ids in a fixed order and
 * throws on the first one that is absent. Otherwise it wraps the found views together with the
 * root ConstraintLayout.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class ActivityEpisodeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final AppCompatTextView countDownDesTxt;

  @NonNull
  public final AppCompatTextView countDownTitleTxt;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final AppCompatImageView coverImg;

  /**
   * descriptionEdt and nameEdt are AppCompatEditText, so their getText() returns an Editable that
   * reflects what the user has typed.
   */
  @NonNull
  public final AppCompatEditText descriptionEdt;

  @NonNull
  public final AppCompatEditText nameEdt;

  /**
   * saveBtn is typed as TextView rather than a button class. Because Android buttons extend
   * TextView, a button under this id passes too, but callers get only TextView methods.
   */
  @NonNull
  public final TextView saveBtn;

  /**
   * The parameter order matches the order in which bind passes views. Reordering one side without
   * the other would swap same-typed views, such as countDownDesTxt and countDownTitleTxt, with no
   * compile error.
   */
  public ActivityEpisodeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull AppCompatTextView countDownDesTxt,
      @NonNull AppCompatTextView countDownTitleTxt, @NonNull FrameLayout coverContainer,
      @NonNull AppCompatImageView coverImg, @NonNull AppCompatEditText descriptionEdt,
      @NonNull AppCompatEditText nameEdt, @NonNull AppCompatTextView nameTxt,
      @NonNull TextView saveBtn, @NonNull AppCompatTextView titleDesTxt,
      @NonNull AppCompatTextView titleNameTxt, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView txtHintUploadCover) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.countDownDesTxt = countDownDesTxt;
    this.countDownTitleTxt = countDownTitleTxt;
    this.coverContainer = coverContainer;
    this.coverImg = coverImg;
    this.descriptionEdt = descriptionEdt;
    this.nameEdt = nameEdt;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tree is not attached anywhere; the caller must pass getRoot() to
    // setContentView or add it to a parent.
    return bind(inflater.inflate(R.layout.activity_episode_detail, null, false));
  }

  @NonNull
  public static ActivityEpisodeDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first null among the thirteen lookups ends the block. For example, a layout lacking both
    // nameTxt and toolbar reports nameTxt, since nameTxt is checked earlier.
    missingId: {
      AppCompatImageButton closeBtn = rootView.findViewById(R.id.closeBtn);
      if (closeBtn == null) {
        id = R.id.closeBtn;
        break missingId;
      }
      AppCompatTextView countDownDesTxt = rootView.findViewById(R.id.countDownDesTxt);
      if (countDownDesTxt == null) {
        id = R.id.countDownDesTxt;
        break missingId;
      }
      AppCompatTextView countDownTitleTxt = rootView.findViewById(R.id.countDownTitleTxt);
      if (countDownTitleTxt == null) {
        id = R.id.countDownTitleTxt;
        break missingId;
      }
      // Each lookup casts on assignment, so coverContainer must be a FrameLayout or a subclass,
      // otherwise ClassCastException is thrown before the null check.
      FrameLayout coverContainer = rootView.findViewById(R.id.coverContainer);
      if (coverContainer == null) {
        id = R.id.coverContainer;
        break missingId;
      }
      AppCompatImageView coverImg = rootView.findViewById(R.id.coverImg);
      if (coverImg == null) {
        id = R.id.coverImg;
        break missingId;
      }
      AppCompatEditText descriptionEdt = rootView.findViewById(R.id.descriptionEdt);
      if (descriptionEdt == null) {
        id = R.id.descriptionEdt;
        break missingId;
      }
      AppCompatEditText nameEdt = rootView.findViewById(R.id.nameEdt);
      if (nameEdt == null) {
        id = R.id.nameEdt;
        break missingId;
      }
      AppCompatTextView nameTxt = rootView.findViewById(R.id.nameTxt);
      if (nameTxt == null) {
        id = R.id.nameTxt;
        break missingId;
      }
      TextView saveBtn = rootView.findViewById(R.id.saveBtn);
      if (saveBtn == null) {
        id = R.id.saveBtn;
        break missingId;
      }
      AppCompatTextView titleDesTxt = rootView.findViewById(R.id.titleDesTxt);
      if (titleDesTxt == null) {
        id = R.id.titleDesTxt;
        break missingId;
      }
      AppCompatTextView titleNameTxt = rootView.findViewById(R.id.titleNameTxt);
      if (titleNameTxt == null) {
        id = R.id.titleNameTxt;
        break missingId;
      }
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      AppCompatTextView txtHintUploadCover = rootView.findViewById(R.id.txtHintUploadCover);
      if (txtHintUploadCover == null) {
        id = R.id.txtHintUploadCover;
        break missingId;
      }
      // The cast requires the layout's top element to be a ConstraintLayout, and it runs only
      // after all thirteen lookups succeed.
      return new ActivityEpisodeDetailBinding((ConstraintLayout) rootView, closeBtn,
          countDownDesTxt, countDownTitleTxt, coverContainer, coverImg, descriptionEdt, nameEdt,
          nameTxt, saveBtn, titleDesTxt, titleNameTxt, toolbar, txtHintUploadCover);
    }
    // id holds the absent view's id here, and the message carries its resource name, such as
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
