/*
 * Wraps the activity_audio_edit layout. inflate builds the view tree, and bind checks that its one
 * required child, the container view, is present. It then returns an object whose rootView is the
 * tree's top ConstraintLayout.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class ActivityAudioEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityAudioEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioEditBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_audio_edit, null, false));
  }

  @NonNull
  public static ActivityAudioEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path, with
    // id holding the resource id of the view that was not found.
    missingId: {
      FragmentContainerView container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAudioEditBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
