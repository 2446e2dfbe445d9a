/*
 * Gives typed access to the two views of the fragment_library layout. inflate produces a detached
 * tree, and bind requires rvAudios and then txtEmptyAudio beneath a ConstraintLayout root. If
 * either is missing, bind throws NullPointerException naming it.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentLibraryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvAudios;

  public final TextView txtEmptyAudio;

  public FragmentLibraryBinding(ConstraintLayout rootView,
      RecyclerView rvAudios, TextView txtEmptyAudio) {
    this.rootView = rootView;
    this.rvAudios = rvAudios;
    this.txtEmptyAudio = txtEmptyAudio;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLibraryBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_library, null, false));
  }

  /**
   * The check order is rvAudios then txtEmptyAudio. If both are missing, only rvAudios is
   * reported.
   */
  public static FragmentLibraryBinding bind(View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.rvAudios;
      RecyclerView rvAudios = (RecyclerView) rootView.findViewById(id);
      if (rvAudios == null) {
        break missingId;
      }

      id = R.id.txtEmptyAudio;
      TextView txtEmptyAudio = (TextView) rootView.findViewById(id);
      if (txtEmptyAudio == null) {
        break missingId;
      }

      // The root cast happens only after both views are found.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, rvAudios, txtEmptyAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
