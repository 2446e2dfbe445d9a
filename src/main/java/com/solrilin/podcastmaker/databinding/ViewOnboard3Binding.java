/*
 * Binds the view_onboard_3 layout to typed fields. inflate builds the view tree with no parent and
 * passes it to bind, which looks up the animation view and the two text views by ID. bind fails
 * with a NullPointerException naming the first ID it cannot find. The binding exposes the root
 * ConstraintLayout and the header text view, and getRoot hands the root to whoever attaches it.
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

public final class ViewOnboard3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerTxt;

  public ViewOnboard3Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewOnboard3Binding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add
    // getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.view_onboard_3, null, false));
  }

  @NonNull
  public static ViewOnboard3Binding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each null lookup breaks out of this labelled block, and a binding is returned only when all
    // three views exist.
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

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new ViewOnboard3Binding((ConstraintLayout) rootView, animationView, headerTxt,
          titleTxt);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
