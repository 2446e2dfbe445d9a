/*
 * Gives typed access to the views of the fragment_audio_split layout. inflate builds the view tree
 * with no parent and passes it to bind, which looks up each required id in a fixed order and stops
 * at the first one it cannot find. bind returns a binding only when every lookup succeeds;
 * otherwise it throws NullPointerException naming that id.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditWaveView;

public final class FragmentAudioSplitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText edtPieceName;

  public final ProgressBar loadingView;

  /**
   * Filled from R.id.playback. The field name and the id differ, so searching the layout for
   * "playbackView" finds nothing.
   */
  public final AudioEditPlaybackView playbackView;

  /**
   * Filled from R.id.toolbar, not from an id named toolbarView.
   */
  public final AudioEditToolbarView toolbarView;

  public final AudioEditWaveView waveView;

  /**
   * horizontalGuideline is required by bind but kept in no field, so callers cannot reach it
   * through this binding.
   */
  public FragmentAudioSplitBinding(ConstraintLayout rootView,
      EditText edtPieceName, Guideline horizontalGuideline,
      ProgressBar loadingView, AudioEditPlaybackView playbackView,
      AudioEditToolbarView toolbarView, AudioEditWaveView waveView) {
    this.rootView = rootView;
    this.edtPieceName = edtPieceName;
    this.loadingView = loadingView;
    this.playbackView = playbackView;
    this.toolbarView = toolbarView;
    this.waveView = waveView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Because the parent is null and attachToRoot is false, the returned root is detached, and the
   * caller must add it to a container.
   */
  public static FragmentAudioSplitBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_audio_split, null, false));
  }

  public static FragmentAudioSplitBinding bind(View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.edtPieceName;
      EditText edtPieceName = (EditText) rootView.findViewById(id);
      if (edtPieceName == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = (Guideline) rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playback;
      AudioEditPlaybackView playback = (AudioEditPlaybackView) rootView.findViewById(id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AudioEditToolbarView toolbar = (AudioEditToolbarView) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waveView;
      AudioEditWaveView waveView = (AudioEditWaveView) rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups pass. A root of another class
      // therefore throws ClassCastException, not the missing-view error.
      return new FragmentAudioSplitBinding((ConstraintLayout) rootView, edtPieceName,
          horizontalGuideline, loadingView, playback, toolbar, waveView);
    }
    // Example: if only loadingView is absent, id still holds R.id.loadingView here. The message
    // then ends with its full resource name, of the form package:id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
