/*
 * Gives typed access to the views of the fragment_my_podcast layout. inflate builds a detached
 * tree, and bind checks eleven ids in a fixed order, stopping at the first one it cannot find.
 * When all are present, bind returns a binding that keeps eight of them as fields with the
 * ConstraintLayout root. The other three are required but stored nowhere.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentMyPodcastBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageButton, so the view under btnNewEpisode must be an ImageButton or a subclass,
   * or the cast in bind fails.
   */
  public final ImageButton btnNewEpisode;

  public final ImageView imgPremium;

  public final RecyclerView rvEpisodes;

  public final TextView txtEmptyEpisode;

  public final TextView txtNumEpisode;

  public final TextView txtNumEpisodeTop;

  public final TextView txtPodcastName;

  public final TextView txtTitle;

  /**
   * coverContainer, txtEpisodes and txtNewEpisode must be present for bind to succeed, but the
   * constructor does not store them.
   */
  public FragmentMyPodcastBinding(ConstraintLayout rootView,
      ImageButton btnNewEpisode, ConstraintLayout coverContainer,
      ImageView imgPremium, RecyclerView rvEpisodes,
      TextView txtEmptyEpisode, TextView txtEpisodes,
      TextView txtNewEpisode, TextView txtNumEpisode,
      TextView txtNumEpisodeTop, TextView txtPodcastName,
      TextView txtTitle) {
    this.rootView = rootView;
    this.btnNewEpisode = btnNewEpisode;
    this.imgPremium = imgPremium;
    this.rvEpisodes = rvEpisodes;
    this.txtEmptyEpisode = txtEmptyEpisode;
    this.txtNumEpisode = txtNumEpisode;
    this.txtNumEpisodeTop = txtNumEpisodeTop;
    this.txtPodcastName = txtPodcastName;
    this.txtTitle = txtTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root comes back unattached because inflation uses no parent.
   */
  public static FragmentMyPodcastBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_my_podcast, null, false));
  }

  /**
   * findViewById searches the whole tree under rootView, so each id may sit at any depth.
   */
  public static FragmentMyPodcastBinding bind(View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnNewEpisode;
      ImageButton btnNewEpisode = (ImageButton) rootView.findViewById(id);
      if (btnNewEpisode == null) {
        break missingId;
      }

      // Required even though no field keeps it; a layout without this id fails to bind here.
      id = R.id.coverContainer;
      ConstraintLayout coverContainer = (ConstraintLayout) rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = (ImageView) rootView.findViewById(id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = (RecyclerView) rootView.findViewById(id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.txtEmptyEpisode;
      TextView txtEmptyEpisode = (TextView) rootView.findViewById(id);
      if (txtEmptyEpisode == null) {
        break missingId;
      }

      // txtEpisodes and txtNewEpisode after it are both checked only for presence.
      id = R.id.txtEpisodes;
      TextView txtEpisodes = (TextView) rootView.findViewById(id);
      if (txtEpisodes == null) {
        break missingId;
      }

      id = R.id.txtNewEpisode;
      TextView txtNewEpisode = (TextView) rootView.findViewById(id);
      if (txtNewEpisode == null) {
        break missingId;
      }

      id = R.id.txtNumEpisode;
      TextView txtNumEpisode = (TextView) rootView.findViewById(id);
      if (txtNumEpisode == null) {
        break missingId;
      }

      id = R.id.txtNumEpisodeTop;
      TextView txtNumEpisodeTop = (TextView) rootView.findViewById(id);
      if (txtNumEpisodeTop == null) {
        break missingId;
      }

      id = R.id.txtPodcastName;
      TextView txtPodcastName = (TextView) rootView.findViewById(id);
      if (txtPodcastName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast of the root runs after all eleven checks, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view error.
      return new FragmentMyPodcastBinding((ConstraintLayout) rootView, btnNewEpisode, coverContainer,
          imgPremium, rvEpisodes, txtEmptyEpisode, txtEpisodes, txtNewEpisode, txtNumEpisode,
          txtNumEpisodeTop, txtPodcastName, txtTitle);
    }
    // Example: if imgPremium is absent, the two earlier checks pass, the walk breaks with id set
    // to R.id.imgPremium, and rvEpisodes and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
