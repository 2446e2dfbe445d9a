/*
 * Wraps a layout whose root is a lone Space view. inflate builds the tree with no parent and
 * passes it to bind, which rejects a null root and casts it.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSpaceBinding implements ViewBinding {
  public final Space rootView;

  public LayoutSpaceBinding(Space rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSpaceBinding bind(View rootView) {
    // A null root fails here with the message rootView, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Space.
    return new LayoutSpaceBinding((Space) rootView);
  }

  public static LayoutSpaceBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_space, null, false);
    return bind(root);
  }
}
