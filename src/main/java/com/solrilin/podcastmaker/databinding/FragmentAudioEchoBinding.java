/*
 * Gives typed access to the echo editor screen in fragment_audio_echo: two circular seek bars for
 * delay and volume, up and down image buttons for each, a name field, and the shared playback and
 * toolbar views. inflate creates the tree with no parent and passes it to bind. bind requires all
 * ten views, including a horizontal guideline, before it builds the binding; otherwise it throws
 * naming the first absent ID. The fragment reads and writes the seek bars and name field through
 * these fields, and shows getRoot.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditPlaybackView;
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditToolbarView;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import androidx.viewbinding.ViewBinding;

public final class FragmentAudioEchoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CircularSeekBar delaySeekbar;

  public final EditText edtPieceName;

  public final ImageView imgDelayDown;

  public final ImageView imgDelayUp;

  public final ImageView imgVolumeDown;

  public final ImageView imgVolumeUp;

  public final AudioEditPlaybackView playback;

  public final AudioEditToolbarView toolbar;

  public final CircularSeekBar volumeSeekbar;

  /**
   * Parameters arrive in the same order bind passes them. The four ImageView parameters share one
   * type, so swapping imgDelayUp and imgVolumeUp would compile but attach the delay and volume
   * buttons to the wrong fields.
   */
  public FragmentAudioEchoBinding(ConstraintLayout rootView,
      CircularSeekBar delaySeekbar, EditText edtPieceName,
      Guideline horizontalGuideline, ImageView imgDelayDown,
      ImageView imgDelayUp, ImageView imgVolumeDown,
      ImageView imgVolumeUp, AudioEditPlaybackView playback,
      AudioEditToolbarView toolbar, CircularSeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.delaySeekbar = delaySeekbar;
    this.edtPieceName = edtPieceName;
    this.imgDelayDown = imgDelayDown;
    this.imgDelayUp = imgDelayUp;
    this.imgVolumeDown = imgVolumeDown;
    this.imgVolumeUp = imgVolumeUp;
    this.playback = playback;
    this.toolbar = toolbar;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAudioEchoBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_audio_echo, null, false));
  }

  /**
   * Lookups run alphabetically by ID, starting with delaySeekbar and ending with volumeSeekbar. If
   * playback and toolbar were both missing, seven lookups would succeed, the playback check would
   * break out, and the message would name playback.
   */
  public static FragmentAudioEchoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delaySeekbar;
      CircularSeekBar delaySeekbar = rootView.findViewById(id);
      if (delaySeekbar == null) {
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

      id = R.id.imgDelayDown;
      ImageView imgDelayDown = rootView.findViewById(id);
      if (imgDelayDown == null) {
        break missingId;
      }

      id = R.id.imgDelayUp;
      ImageView imgDelayUp = rootView.findViewById(id);
      if (imgDelayUp == null) {
        break missingId;
      }

      id = R.id.imgVolumeDown;
      ImageView imgVolumeDown = rootView.findViewById(id);
      if (imgVolumeDown == null) {
        break missingId;
      }

      id = R.id.imgVolumeUp;
      ImageView imgVolumeUp = rootView.findViewById(id);
      if (imgVolumeUp == null) {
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

      id = R.id.volumeSeekbar;
      CircularSeekBar volumeSeekbar = rootView.findViewById(id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A layout with all ten IDs but a
      // different root type therefore fails with ClassCastException rather than with the
      // missing-view message.
      return new FragmentAudioEchoBinding((ConstraintLayout) rootView, delaySeekbar, edtPieceName,
          horizontalGuideline, imgDelayDown, imgDelayUp, imgVolumeDown, imgVolumeUp, playback,
          toolbar, volumeSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
