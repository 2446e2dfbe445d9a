/*
 * Wraps the fragment_arrange_segment layout, whose root must be a ConstraintLayout. inflate
 * creates the tree with no parent and passes it to bind. bind requires a view with ID rvSegments
 * before it builds the binding, and getRoot returns the root for the fragment to display.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentArrangeSegmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public FragmentArrangeSegmentBinding(ConstraintLayout rootView,
      RecyclerView segmentsRecyclerView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentArrangeSegmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_arrange_segment, null, false));
  }

  /**
   * Fails in one of two ways: a NullPointerException naming rvSegments when that view is absent,
   * or a ClassCastException when the root is not a ConstraintLayout.
   */
  public static FragmentArrangeSegmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvSegments;
      RecyclerView segmentsRecyclerView = rootView.findViewById(id);
      if (segmentsRecyclerView == null) {
        break missingId;
      }

      return new FragmentArrangeSegmentBinding((ConstraintLayout) rootView, segmentsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
