/*
 * Binds the activity_main layout. It covers a bottom navigation bar, a record button, a
 * FrameLayout named mainFragment, and a strip with a song name, play, next and previous buttons
 * and a seek bar. inflate creates the tree without a parent. bind resolves nine child ids in order
 * and throws with the name of the first absent id. Otherwise it returns a binding rooted at a
 * ConstraintLayout.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrilin.podcastmaker.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * imgRecord is a FloatingActionButton from the Material library, and a view of another type
   * under this id fails the cast on assignment in bind.
   */
  @NonNull
  public final FloatingActionButton imgRecord;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final AppCompatTextView nameSongTxt;

  @NonNull
  public final AppCompatImageButton playBtn;

  @NonNull
  public final ConstraintLayout playContainer;

  /**
   * seekbar is an android.widget.SeekBar, whose progress is an int ranging up to getMax().
   */
  @NonNull
  public final SeekBar seekbar;

  /**
   * nextBtn, playBtn and previousBtn share the type AppCompatImageButton. Swapping their positions
   * here or in bind still compiles but binds the wrong buttons.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton imgRecord,
      @NonNull FrameLayout mainFragment, @NonNull AppCompatTextView nameSongTxt,
      @NonNull AppCompatImageButton nextBtn, @NonNull AppCompatImageButton playBtn,
      @NonNull ConstraintLayout playContainer, @NonNull AppCompatImageButton previousBtn,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.imgRecord = imgRecord;
    this.mainFragment = mainFragment;
    this.nameSongTxt = nameSongTxt;
    this.playBtn = playBtn;
    this.playContainer = playContainer;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree has no parent, so the caller must attach getRoot() before it is shown.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from bottomNavigation to seekbar. For example, if the layout omits both nextBtn
    // and previousBtn, the message names nextBtn, which is checked first.
    missingId: {
      BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
      if (bottomNavigation == null) {
        id = R.id.bottomNavigation;
        break missingId;
      }
      FloatingActionButton imgRecord = rootView.findViewById(R.id.imgRecord);
      if (imgRecord == null) {
        id = R.id.imgRecord;
        break missingId;
      }
      FrameLayout mainFragment = rootView.findViewById(R.id.mainFragment);
      if (mainFragment == null) {
        id = R.id.mainFragment;
        break missingId;
      }
      AppCompatTextView nameSongTxt = rootView.findViewById(R.id.nameSongTxt);
      if (nameSongTxt == null) {
        id = R.id.nameSongTxt;
        break missingId;
      }
      AppCompatImageButton nextBtn = rootView.findViewById(R.id.nextBtn);
      if (nextBtn == null) {
        id = R.id.nextBtn;
        break missingId;
      }
      AppCompatImageButton playBtn = rootView.findViewById(R.id.playBtn);
      if (playBtn == null) {
        id = R.id.playBtn;
        break missingId;
      }
      ConstraintLayout playContainer = rootView.findViewById(R.id.playContainer);
      if (playContainer == null) {
        id = R.id.playContainer;
        break missingId;
      }
      AppCompatImageButton previousBtn = rootView.findViewById(R.id.previousBtn);
      if (previousBtn == null) {
        id = R.id.previousBtn;
        break missingId;
      }
      SeekBar seekbar = rootView.findViewById(R.id.seekbar);
      if (seekbar == null) {
        id = R.id.seekbar;
        break missingId;
      }
      // This return is reached only when all nine lookups returned non-null. The root cast
      // requires the layout's top element to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, imgRecord,
          mainFragment, nameSongTxt, nextBtn, playBtn, playContainer, previousBtn, seekbar);
    }
    // getResourceName turns the stored id into a name such as package:id/seekbar, and it throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
