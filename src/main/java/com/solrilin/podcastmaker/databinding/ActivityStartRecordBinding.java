/*
 * Gives a reference to the root of the activity_start_record layout. bind requires a
 * FragmentContainerView under R.id.container and throws a NullPointerException naming that ID when
 * it is absent. inflate builds an unattached tree and passes it through the same check.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityStartRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityStartRecordBinding(ConstraintLayout rootView,
      FragmentContainerView container) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityStartRecordBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_start_record, null, false));
  }

  public static ActivityStartRecordBinding bind(View rootView) {
    // The required view is looked up; its ID is reported if missing.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Reached only after the container lookup has succeeded; the root must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ActivityStartRecordBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
