/*
 * Binds the activity_onboarding layout, which has a continue button, a LinearLayout named
 * layoutDots and a FragmentContainerView. bind checks the three ids in order and throws naming the
 * first one that is absent. inflate does the same on a freshly inflated, detached tree.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  /**
   * layoutDots is a LinearLayout, so any children added to it are laid out in a single row or
   * column according to its orientation.
   */
  @NonNull
  public final LinearLayout layoutDots;

  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull LinearLayout layoutDots,
      @NonNull FragmentContainerView onboardContainer) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.layoutDots = layoutDots;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_onboarding, null, false));
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run continueBtn, layoutDots, then onboardContainer. A layout missing both
    // layoutDots and onboardContainer reports layoutDots.
    missingId: {
      AppCompatButton continueBtn = rootView.findViewById(R.id.continueBtn);
      if (continueBtn == null) {
        id = R.id.continueBtn;
        break missingId;
      }
      LinearLayout layoutDots = rootView.findViewById(R.id.layoutDots);
      if (layoutDots == null) {
        id = R.id.layoutDots;
        break missingId;
      }
      // onboardContainer must be a FragmentContainerView; another view type under this id fails
      // the cast on assignment before the null check.
      FragmentContainerView onboardContainer = rootView.findViewById(R.id.onboardContainer);
      if (onboardContainer == null) {
        id = R.id.onboardContainer;
        break missingId;
      }
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, continueBtn, layoutDots,
          onboardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
