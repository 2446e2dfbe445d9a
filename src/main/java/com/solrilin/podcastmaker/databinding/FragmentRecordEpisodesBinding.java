/*
 * Binds the episode list layout, exposing the episodes RecyclerView and the empty-list text
 * alongside the ConstraintLayout root. inflate builds the tree without a parent and passes it to
 * bind. bind confirms that both children exist before wrapping them.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordEpisodesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final TextView txtEmptyEpisode;

  public FragmentRecordEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEpisodes, @NonNull TextView txtEmptyEpisode) {
    this.rootView = rootView;
    this.rvEpisodes = rvEpisodes;
    this.txtEmptyEpisode = txtEmptyEpisode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_record_episodes, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentRecordEpisodesBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being searched. When rvEpisodes is found but txtEmptyEpisode is
    // not, the thrown message names txtEmptyEpisode.
    int id;
    missingId: {
      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = rootView.findViewById(id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.txtEmptyEpisode;
      TextView txtEmptyEpisode = rootView.findViewById(id);
      if (txtEmptyEpisode == null) {
        break missingId;
      }

      return new FragmentRecordEpisodesBinding((ConstraintLayout) rootView, rvEpisodes,
          txtEmptyEpisode);
    }
    // Only the first missing view is reported, because the block is left on the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
