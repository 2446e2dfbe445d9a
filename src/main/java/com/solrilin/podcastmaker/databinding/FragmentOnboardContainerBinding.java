/*
 * Wraps the onboarding container layout so callers get its root as a ConstraintLayout. inflate
 * builds the view tree without attaching it and hands it to bind. bind checks that the
 * onboardViewPager container is present before it constructs the binding, and getRoot then returns
 * that same root for the caller to attach to a parent.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentOnboardContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentOnboardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView onboardViewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag leave the tree unattached, so the caller must add getRoot()
    // to a hierarchy itself.
    View root = inflater.inflate(R.layout.fragment_onboard_container, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardViewPager;
      FragmentContainerView onboardViewPager = rootView.findViewById(id);
      if (onboardViewPager == null) {
        break missingId;
      }

      return new FragmentOnboardContainerBinding((ConstraintLayout) rootView, onboardViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
