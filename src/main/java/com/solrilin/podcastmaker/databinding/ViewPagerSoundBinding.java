/*
 * Binds the view_pager_sound layout, whose only required child is the RecyclerView listSounds.
 * inflate creates the tree without a parent, and bind fails with a NullPointerException naming the
 * ID if the list is absent.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerSoundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listSounds;

  public ViewPagerSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listSounds) {
    this.rootView = rootView;
    this.listSounds = listSounds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent and attachToRoot false, so the caller must attach
    // getRoot().
    return bind(inflater.inflate(R.layout.view_pager_sound, null, false));
  }

  @NonNull
  public static ViewPagerSoundBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup breaks out on null, reaching the exception below.
    missingId: {
      id = R.id.listSounds;
      RecyclerView listSounds = (RecyclerView) rootView.findViewById(id);
      if (listSounds == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ViewPagerSoundBinding((ConstraintLayout) rootView, listSounds);
    }
    // id still holds R.id.listSounds here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
