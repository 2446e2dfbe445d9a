/*
 * Gives typed access to a FrameLayout root and its child with ID wave. inflate creates the tree
 * detached from any parent, and bind looks up the child, failing at once if it is absent.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWaveBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View wave;

  public LayoutWaveBinding(FrameLayout rootView, View wave) {
    this.rootView = rootView;
    this.wave = wave;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWaveBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path below,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.wave;
      View wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      return new LayoutWaveBinding((FrameLayout) rootView, wave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutWaveBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_wave, null, false);
    return bind(root);
  }
}
