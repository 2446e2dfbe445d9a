/*
 * Binds the episode detail layout: a ConstraintLayout root with a back image, an episode name, a
 * segment RecyclerView, a drag hint text and an empty-state text. bind checks all five children in
 * declaration order and stores each one as a final field, so a binding object never holds a null
 * child. inflate supplies a fresh detached tree to bind.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordEpisodeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySegmentView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvSegments;

  @NonNull
  public final TextView txtDragSuggest;

  @NonNull
  public final TextView txtEpName;

  public FragmentRecordEpisodeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySegmentView, @NonNull ImageView imgBack,
      @NonNull RecyclerView rvSegments, @NonNull TextView txtDragSuggest,
      @NonNull TextView txtEpName) {
    this.rootView = rootView;
    this.emptySegmentView = emptySegmentView;
    this.imgBack = imgBack;
    this.rvSegments = rvSegments;
    this.txtDragSuggest = txtDragSuggest;
    this.txtEpName = txtEpName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_record_episode_detail, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentRecordEpisodeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call. Control falls through to the
    // error path below, with id pointing at the missing view.
    missingId: {
      id = R.id.emptySegmentView;
      TextView emptySegmentView = rootView.findViewById(id);
      if (emptySegmentView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvSegments;
      RecyclerView rvSegments = rootView.findViewById(id);
      if (rvSegments == null) {
        break missingId;
      }

      id = R.id.txtDragSuggest;
      TextView txtDragSuggest = rootView.findViewById(id);
      if (txtDragSuggest == null) {
        break missingId;
      }

      id = R.id.txtEpName;
      TextView txtEpName = rootView.findViewById(id);
      if (txtEpName == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so these views may sit anywhere in the tree,
      // not only as direct children.
      return new FragmentRecordEpisodeDetailBinding((ConstraintLayout) rootView, emptySegmentView,
          imgBack, rvSegments, txtDragSuggest, txtEpName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
