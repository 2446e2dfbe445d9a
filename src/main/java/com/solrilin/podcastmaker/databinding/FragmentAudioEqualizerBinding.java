/*
 * Gives typed access to the equalizer editor screen in fragment_audio_equalizer: a container for
 * band controls, a name field, the playback and toolbar views, and a bands label. inflate creates
 * the tree with no parent and passes it to bind. bind requires five views, including a horizontal
 * guideline, and throws naming the first absent one. txtBands is looked up without a check, so
 * callers must handle a null txtBands field.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAudioEqualizerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout bandsContainer;

  public final EditText edtPieceName;

  public final AudioEditPlaybackView playback;

  public final AudioEditToolbarView toolbar;

  /**
   * Holds null when the bound layout has no txtBands view, so every use needs a null check.
   */
  public final TextView txtBands;

  public FragmentAudioEqualizerBinding(ConstraintLayout rootView,
      LinearLayout bandsContainer, EditText edtPieceName,
      Guideline horizontalGuideline, AudioEditPlaybackView playback,
      AudioEditToolbarView toolbar, TextView txtBands) {
    this.rootView = rootView;
    this.bandsContainer = bandsContainer;
    this.edtPieceName = edtPieceName;
    this.playback = playback;
    this.toolbar = toolbar;
    this.txtBands = txtBands;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAudioEqualizerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_audio_equalizer, null, false));
  }

  /**
   * The required lookups run in order bandsContainer, edtPieceName, horizontalGuideline, playback,
   * toolbar. A missing toolbar is reported only after the first four are found.
   */
  public static FragmentAudioEqualizerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bandsContainer;
      LinearLayout bandsContainer = rootView.findViewById(id);
      if (bandsContainer == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      AudioEditToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView txtBands = rootView.findViewById(R.id.txtBands);

      // Because txtBands is looked up without a check and outside the missingId sequence, it can
      // never cause the exception below. id still refers to toolbar when this point is reached.
      return new FragmentAudioEqualizerBinding((ConstraintLayout) rootView, bandsContainer,
          edtPieceName, horizontalGuideline, playback, toolbar, txtBands);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
