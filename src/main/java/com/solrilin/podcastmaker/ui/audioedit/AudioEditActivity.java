/*
 * Hosts one audio editing screen in R.id.container and picks the fragment from the edit mode
 * carried in the launching intent. initFragment keeps an editing fragment already in the
 * container. Otherwise it builds a new one and gives it the AudioEditData from the intent as its
 * argument.
 */
package com.solrilin.podcastmaker.ui.audioedit;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ActivityAudioEditBinding;
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoFragment;
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerFragment;
import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbFragment;
import com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitFragment;
import com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimFragment;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import unnamed.AudioEditData;

public final class AudioEditActivity extends Hilt_AudioEditActivity<ActivityAudioEditBinding> {

  public AudioEditActivity() {
    super(ActivityAudioEditBinding.class);
  }

  @Override
  public void initFragment(Bundle savedInstanceState) {
    // Only when the container lacks a BaseAudioEditFragment is the intent read and a new fragment
    // created.
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (!(fragment instanceof BaseAudioEditFragment)) {
      AudioEditData audioEditData = getIntent().getParcelableExtra(
          "EXTRA_AUDIO_EDIT_DATA");
      // A launch without EXTRA_AUDIO_EDIT_DATA fails here with a NullPointerException.
      Objects.requireNonNull(audioEditData);
      // One editing fragment per edit mode, chosen by the mode's ordinal
      switch (audioEditData.editMode.ordinal()) {
        // Ordinals 0 to 4 map to trim, split, equalizer, echo and reverb, so reordering the edit
        // mode constants changes which screen opens.
        case 0:
          fragment = new AudioTrimFragment();
          // Every branch passes the same data under the key ARG_AUDIO_EDIT_DATA.
          fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_AUDIO_EDIT_DATA", audioEditData)));
          break;
        case 1:
          fragment = new AudioSplitFragment();
          fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_AUDIO_EDIT_DATA", audioEditData)));
          break;
        case 2:
          fragment = new AudioEqualizerFragment();
          fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_AUDIO_EDIT_DATA", audioEditData)));
          break;
        case 3:
          fragment = new AudioEchoFragment();
          fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_AUDIO_EDIT_DATA", audioEditData)));
          break;
        case 4:
          fragment = new AudioReverbFragment();
          fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_AUDIO_EDIT_DATA", audioEditData)));
          break;
        default:
          // Any ordinal above 4 throws, so a new edit mode needs its own case here.
          throw new NoWhenBranchMatchedException();
      }
    }

    // A fragment found in the container is normally already added, so the replace transaction runs
    // for a newly built one.
    if (!fragment.isAdded()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.container, fragment);
      fragmentTransaction.commit();
    }
  }
}
