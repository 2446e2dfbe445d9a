/*
 * Gives typed, final references to the views of the activity_sound_addition layout. inflate builds
 * a detached tree for bind. bind looks up fifteen child views in a fixed order and returns a
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first ID that was absent. The order of the lookups decides which ID is reported when several
 * views are missing.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySoundAdditionBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root type throws
   * ClassCastException instead of building a binding.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView closeBtn;

  public final ConstraintLayout currentSoundContainer;

  public final RelativeLayout emptyBgMusicView;

  public final AppCompatTextView importTxt;

  public final AppCompatTextView nameBGTxt;

  public final AppCompatImageButton playBGBtn;

  public final AppCompatImageButton removeBtn;

  /**
   * Holds a RecyclerView, filled from R.id.tabLayout, so the layout must place a RecyclerView
   * under that ID or the assignment in bind fails.
   */
  public final RecyclerView tabLayout;

  public final AppCompatTextView timeBGTxt;

  public final AppCompatImageView titleIconImg;

  public final AppCompatTextView titleTxt;

  public final ConstraintLayout toolbar;

  /**
   * Filled from the layout ID view_pager rather than an ID matching the field name, so renaming
   * that ID in the layout requires the lookup in bind to change with it.
   */
  public final ViewPager2 viewPager;

  public ActivitySoundAdditionBinding(ConstraintLayout rootView,
      AppCompatImageView closeBtn, ConstraintLayout currentSoundContainer,
      RelativeLayout emptyBgMusicView, AppCompatTextView headerBgMusic,
      AppCompatTextView importTxt, ConstraintLayout mainSoundLayout,
      AppCompatTextView nameBGTxt, AppCompatImageButton playBGBtn,
      AppCompatImageButton removeBtn, RecyclerView tabLayout,
      AppCompatTextView timeBGTxt, AppCompatImageView titleIconImg,
      AppCompatTextView titleTxt, ConstraintLayout toolbar,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.currentSoundContainer = currentSoundContainer;
    this.emptyBgMusicView = emptyBgMusicView;
    this.importTxt = importTxt;
    this.nameBGTxt = nameBGTxt;
    this.playBGBtn = playBGBtn;
    this.removeBtn = removeBtn;
    this.tabLayout = tabLayout;
    this.timeBGTxt = timeBGTxt;
    this.titleIconImg = titleIconImg;
    this.titleTxt = titleTxt;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySoundAdditionBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout params are not resolved against
    // any container, and the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_sound_addition, null, false));
  }

  public static ActivitySoundAdditionBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Any null lookup breaks to the code after this labeled block, skipping the return, with id
    // still holding the ID that was just tried.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.currentSoundContainer;
      ConstraintLayout currentSoundContainer = rootView.findViewById(id);
      if (currentSoundContainer == null) {
        break missingId;
      }

      id = R.id.emptyBgMusicView;
      RelativeLayout emptyBgMusicView = rootView.findViewById(id);
      if (emptyBgMusicView == null) {
        break missingId;
      }

      // headerBgMusic is required here just as the exposed views are; if it is absent, bind throws
      // with its ID even though the earlier three views were found.
      id = R.id.headerBgMusic;
      AppCompatTextView headerBgMusic = rootView.findViewById(id);
      if (headerBgMusic == null) {
        break missingId;
      }

      id = R.id.importTxt;
      AppCompatTextView importTxt = rootView.findViewById(id);
      if (importTxt == null) {
        break missingId;
      }

      // mainSoundLayout is likewise required, and its absence alone is enough to stop the binding
      // from being built.
      id = R.id.mainSoundLayout;
      ConstraintLayout mainSoundLayout = rootView.findViewById(id);
      if (mainSoundLayout == null) {
        break missingId;
      }

      id = R.id.nameBGTxt;
      AppCompatTextView nameBGTxt = rootView.findViewById(id);
      if (nameBGTxt == null) {
        break missingId;
      }

      id = R.id.playBGBtn;
      AppCompatImageButton playBGBtn = rootView.findViewById(id);
      if (playBGBtn == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      AppCompatImageButton removeBtn = rootView.findViewById(id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timeBGTxt;
      AppCompatTextView timeBGTxt = rootView.findViewById(id);
      if (timeBGTxt == null) {
        break missingId;
      }

      id = R.id.titleIconImg;
      AppCompatImageView titleIconImg = rootView.findViewById(id);
      if (titleIconImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      AppCompatTextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySoundAdditionBinding((ConstraintLayout) rootView, closeBtn,
          currentSoundContainer, emptyBgMusicView, headerBgMusic, importTxt, mainSoundLayout,
          nameBGTxt, playBGBtn, removeBtn, tabLayout, timeBGTxt, titleIconImg, titleTxt, toolbar,
          viewPager);
    }
    // For example, if both importTxt and toolbar are absent, the block exits at importTxt, the
    // fifth lookup, so only that name appears in the message and toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
