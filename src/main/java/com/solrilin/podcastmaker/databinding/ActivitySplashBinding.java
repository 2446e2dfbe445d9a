/*
 * Gives a reference to the root of the activity_splash layout. inflate produces a detached tree.
 * bind checks that a LottieAnimationView exists under R.id.videoView before building the binding,
 * and throws a NullPointerException with that ID's name if it does not.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivitySplashBinding(ConstraintLayout rootView,
      LottieAnimationView videoView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  public static ActivitySplashBinding bind(View rootView) {
    // The required view is looked up; its ID is reported if missing.
    int id;
    missingId: {
      id = R.id.videoView;
      LottieAnimationView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
