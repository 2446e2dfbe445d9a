/*
 * Binds the record home layout: two RadioButtons, a fragment container and a SegmentedButton tab
 * view inside a ConstraintLayout root. bind requires all four children to exist, checked in the
 * order btnEpisodes, btnLibrary, container, tabView. The finished binding exposes only the root,
 * so the other views are reached through getRoot().
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.creageek.segmentedbutton.SegmentedButton;
import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentRecordHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnEpisodes, @NonNull RadioButton btnLibrary,
      @NonNull FragmentContainerView container, @NonNull SegmentedButton tabView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent, so the root's layout parameters from the XML are not
    // applied until the caller attaches the view.
    View root = inflater.inflate(R.layout.fragment_record_home, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentRecordHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEpisodes;
      RadioButton btnEpisodes = rootView.findViewById(id);
      if (btnEpisodes == null) {
        break missingId;
      }

      id = R.id.btnLibrary;
      RadioButton btnLibrary = rootView.findViewById(id);
      if (btnLibrary == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabView;
      // The result is assigned to the SegmentedButton type, so a view with this ID of another
      // class fails with ClassCastException instead of returning null.
      SegmentedButton tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      return new FragmentRecordHomeBinding((ConstraintLayout) rootView, btnEpisodes, btnLibrary,
          container, tabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
