/*
 * Binds the view_onboard_4 layout to typed fields. inflate creates the tree without a parent and
 * hands it to bind, which finds the animation view and two text views by ID. bind throws a
 * NullPointerException naming the first missing one, and on success it keeps the root
 * ConstraintLayout and the header text view.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewOnboard4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerTxt;

  public ViewOnboard4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView headerTxt,
      @NonNull AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.headerTxt = headerTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboard4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller is
    // responsible for adding it to a container.
    return bind(inflater.inflate(R.layout.view_onboard_4, null, false));
  }

  @NonNull
  public static ViewOnboard4Binding bind(@NonNull View rootView) {
    // Updated before every lookup, so the code after the block knows which ID failed.
    int id;
    // A break on any null skips the return and falls through to the error path.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      AppCompatTextView headerTxt = (AppCompatTextView) rootView.findViewById(id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      AppCompatTextView titleTxt = (AppCompatTextView) rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ViewOnboard4Binding((ConstraintLayout) rootView, animationView, headerTxt,
          titleTxt);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
