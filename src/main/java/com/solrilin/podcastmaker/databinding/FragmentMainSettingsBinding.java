/*
 * Wraps the fragment_main_settings layout. bind checks that its ConstraintLayout root contains a
 * FragmentContainerView with id containerSettingView, and throws NullPointerException naming that
 * id otherwise.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentMainSettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The container must exist for bind to succeed, but the binding keeps only the root.
   */
  public FragmentMainSettingsBinding(ConstraintLayout rootView,
      FragmentContainerView containerSettingView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentMainSettingsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_main_settings, null, false));
  }

  public static FragmentMainSettingsBinding bind(View rootView) {
    // With just one required view, the id is checked once and the error is raised directly,
    // without a labelled block.
    int id = R.id.containerSettingView;
    FragmentContainerView containerSettingView =
        (FragmentContainerView) rootView.findViewById(id);
    if (containerSettingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to ConstraintLayout runs after the container check, so a missing container is
    // reported before a wrongly typed root.
    return new FragmentMainSettingsBinding((ConstraintLayout) rootView, containerSettingView);
  }
}
