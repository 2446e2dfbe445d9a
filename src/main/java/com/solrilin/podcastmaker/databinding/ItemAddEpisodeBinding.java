/*
 * Binds the add-episode item layout: a ConstraintLayout root with an icon image and a title text.
 * bind requires imgIcon and txtTitle to be present before it builds the binding. The binding
 * exposes only the root, so the icon and title are reached through getRoot().
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddEpisodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemAddEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Each call inflates a new, unattached tree, so repeated calls give independent item views.
    View root = inflater.inflate(R.layout.item_add_episode, null, false);
    return bind(root);
  }

  @NonNull
  public static ItemAddEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemAddEpisodeBinding((ConstraintLayout) rootView, imgIcon, txtTitle);
    }
    // Reports the first missing view; with imgIcon absent, txtTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
