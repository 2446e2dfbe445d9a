/*
 * Binds the record-episode main layout, whose ConstraintLayout root hosts a FragmentContainerView
 * with ID container. bind builds the binding only if that container is found. Afterwards only the
 * root is exposed as a field, so the container is reached through the root or by its ID.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordEpisodeMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentRecordEpisodeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordEpisodeMainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_record_episode_main, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentRecordEpisodeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the container
      // check above runs first.
      return new FragmentRecordEpisodeMainBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
