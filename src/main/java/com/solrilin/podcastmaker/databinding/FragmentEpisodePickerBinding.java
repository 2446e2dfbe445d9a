/*
 * Gives typed access to the views of the fragment_episode_picker layout. inflate builds a detached
 * tree, and bind checks eight ids in order, stopping at the first absent one. On success, bind
 * returns a binding that stores six of those views with the ConstraintLayout root. On failure it
 * throws NullPointerException naming the missing id.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class FragmentEpisodePickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnAdd;

  public final AppCompatButton btnCancel;

  public final FrameLayout episodesContainer;

  public final ProgressBar progressBar;

  public final RecyclerView rvEpisodes;

  /**
   * Typed as a plain View, so any view class may carry the separatorTop id.
   */
  public final View separatorTop;

  /**
   * txtMessage and txtTitle are required by bind but not stored, so code needing them must look
   * them up from the root.
   */
  public FragmentEpisodePickerBinding(ConstraintLayout rootView,
      AppCompatButton btnAdd, AppCompatButton btnCancel,
      FrameLayout episodesContainer, ProgressBar progressBar,
      RecyclerView rvEpisodes, View separatorTop, TextView txtMessage,
      TextView txtTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.episodesContainer = episodesContainer;
    this.progressBar = progressBar;
    this.rvEpisodes = rvEpisodes;
    this.separatorTop = separatorTop;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent; the caller attaches the returned root.
   */
  public static FragmentEpisodePickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_episode_picker, null, false));
  }

  public static FragmentEpisodePickerBinding bind(View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnAdd;
      AppCompatButton btnAdd = (AppCompatButton) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.episodesContainer;
      FrameLayout episodesContainer = (FrameLayout) rootView.findViewById(id);
      if (episodesContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = (RecyclerView) rootView.findViewById(id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      // No cast here, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View separatorTop = rootView.findViewById(id);
      if (separatorTop == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // eight views were found.
      return new FragmentEpisodePickerBinding((ConstraintLayout) rootView, btnAdd, btnCancel,
          episodesContainer, progressBar, rvEpisodes, separatorTop, txtMessage, txtTitle);
    }
    // Example: with only txtTitle missing, the seven earlier checks pass, and id holds
    // R.id.txtTitle when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
