/*
 * Gives typed access to the reverb editor screen in fragment_audio_reverb: a name field, the
 * playback and toolbar views, a RecyclerView with ID rvReverb, and a weight seek bar with its
 * container. inflate creates the tree with no parent and passes it to bind. bind requires all
 * seven views, including a horizontal guideline, and builds the binding only when each is found.
 * Otherwise it throws naming the first absent ID. The fragment drives the list and seek bar
 * through these fields and shows getRoot.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAudioReverbBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText edtPieceName;

  public final AudioEditPlaybackView playback;

  public final RecyclerView rvReverb;

  public final AudioEditToolbarView toolbar;

  public final LinearLayout weightContainer;

  public final SeekBar weightSeekbar;

  /**
   * Parameters must stay in the order bind passes them. weightContainer and weightSeekbar have
   * different types, so a swap there would fail to compile, but adding a view means editing both
   * this list and the call in bind.
   */
  public FragmentAudioReverbBinding(ConstraintLayout rootView,
      EditText edtPieceName, Guideline horizontalGuideline,
      AudioEditPlaybackView playback, RecyclerView rvReverb,
      AudioEditToolbarView toolbar, LinearLayout weightContainer,
      SeekBar weightSeekbar) {
    this.rootView = rootView;
    this.edtPieceName = edtPieceName;
    this.playback = playback;
    this.rvReverb = rvReverb;
    this.toolbar = toolbar;
    this.weightContainer = weightContainer;
    this.weightSeekbar = weightSeekbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAudioReverbBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_audio_reverb, null, false));
  }

  /**
   * Lookups run from edtPieceName to weightSeekbar. If weightContainer were missing, six lookups
   * would succeed before the break, and the exception would name weightContainer even if
   * weightSeekbar were also absent.
   */
  public static FragmentAudioReverbBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.edtPieceName;
      EditText edtPieceName = rootView.findViewById(id);
      if (edtPieceName == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.playback;
      AudioEditPlaybackView playback = rootView.findViewById(id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.rvReverb;
      RecyclerView rvReverb = rootView.findViewById(id);
      if (rvReverb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AudioEditToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weightContainer;
      LinearLayout weightContainer = rootView.findViewById(id);
      if (weightContainer == null) {
        break missingId;
      }

      id = R.id.weightSeekbar;
      SeekBar weightSeekbar = rootView.findViewById(id);
      if (weightSeekbar == null) {
        break missingId;
      }

      // The root cast comes last. A layout holding all seven IDs under a root other than
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentAudioReverbBinding((ConstraintLayout) rootView, edtPieceName,
          horizontalGuideline, playback, rvReverb, toolbar, weightContainer, weightSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
