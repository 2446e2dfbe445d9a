/*
 * Wraps the fragment_main_podcast layout, whose ConstraintLayout root must contain a
 * FragmentContainerView with id containerView. bind throws NullPointerException naming that id
 * when it is absent.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentMainPodcastBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * containerView is checked by bind but kept in no field; only the root is reachable.
   */
  public FragmentMainPodcastBinding(ConstraintLayout rootView,
      FragmentContainerView containerView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentMainPodcastBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_main_podcast, null, false));
  }

  public static FragmentMainPodcastBinding bind(View rootView) {
    // A single required view needs no early-exit block, so the failure is thrown in place.
    int id = R.id.containerView;
    FragmentContainerView containerView = (FragmentContainerView) rootView.findViewById(id);
    if (containerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentMainPodcastBinding((ConstraintLayout) rootView, containerView);
  }
}
