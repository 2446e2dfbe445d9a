/*
 * Binds the library settings layout: a FrameLayout root holding the txtDelete AppCompatTextView.
 * inflate creates the detached tree, and bind checks that txtDelete exists before it casts the
 * root and builds the binding.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingLibraryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView txtDelete;

  public FragmentSettingLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView txtDelete) {
    this.rootView = rootView;
    this.txtDelete = txtDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_setting_library, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentSettingLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtDelete;
      AppCompatTextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout, unlike the ConstraintLayout roots of the sibling
      // layouts; any other type fails with ClassCastException.
      return new FragmentSettingLibraryBinding((FrameLayout) rootView, txtDelete);
    }
    // Turns the failing ID into its resource name, so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
