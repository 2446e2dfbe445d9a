/*
 * Binds the second onboarding page, with the same shape as ViewOnboard1Binding: a ConstraintLayout
 * root holding a Lottie animation view plus header and title text, with headerTxt as the exposed
 * child. bind resolves animationView, headerTxt and titleTxt in that order and builds the binding
 * only if none is missing.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewOnboard2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView headerTxt;

  public ViewOnboard2Binding(ConstraintLayout rootView, LottieAnimationView animationView,
      AppCompatTextView headerTxt, AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.headerTxt = headerTxt;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewOnboard2Binding bind(View rootView) {
    int id;
    // Once a lookup returns null the block is left at once, so later IDs are never searched and id
    // names the one that failed.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      AppCompatTextView headerTxt = rootView.findViewById(id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      AppCompatTextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ViewOnboard2Binding((ConstraintLayout) rootView, animationView, headerTxt,
          titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewOnboard2Binding inflate(LayoutInflater inflater) {
    // Uses the view_onboard_2 layout; the root comes back unattached.
    View root = inflater.inflate(R.layout.view_onboard_2, null, false);
    return bind(root);
  }
}
