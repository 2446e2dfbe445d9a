/*
 * Gives typed access to the progress bar and progress text of the fragment_audio_edit_loading
 * layout, whose root must be a LinearLayout. inflate creates the tree with no parent, and bind
 * requires both views before it builds the binding.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAudioEditLoadingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final TextView progressText;

  public FragmentAudioEditLoadingBinding(LinearLayout rootView,
      ProgressBar progressBar, TextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAudioEditLoadingBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_audio_edit_loading, null, false));
  }

  /**
   * The text view is found under ID txtProgress but exposed as progressText. If both views were
   * absent, the message would name progressBar, because that lookup runs first.
   */
  public static FragmentAudioEditLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      return new FragmentAudioEditLoadingBinding((LinearLayout) rootView, progressBar,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
