/*
 * Gives typed access to the fragment_no_episode_found layout. bind requires txtCancel, txtMessage
 * and txtTitle under a ConstraintLayout root, but the binding stores only txtCancel and the root.
 * bind throws NullPointerException naming the first missing id.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentNoEpisodeFoundBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView txtCancel;

  /**
   * txtMessage and txtTitle are passed in but not kept, so they are reachable only through the
   * root.
   */
  public FragmentNoEpisodeFoundBinding(ConstraintLayout rootView,
      AppCompatTextView txtCancel, TextView txtMessage,
      TextView txtTitle) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent; the caller must attach the root.
   */
  public static FragmentNoEpisodeFoundBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_no_episode_found, null, false));
  }

  /**
   * The checks run txtCancel, txtMessage, then txtTitle, and the first missing one ends the walk.
   */
  public static FragmentNoEpisodeFoundBinding bind(View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.txtCancel;
      AppCompatTextView txtCancel = (AppCompatTextView) rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = (TextView) rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentNoEpisodeFoundBinding((ConstraintLayout) rootView, txtCancel, txtMessage,
          txtTitle);
    }
    // Example: if txtMessage is absent, id holds R.id.txtMessage, and txtTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
