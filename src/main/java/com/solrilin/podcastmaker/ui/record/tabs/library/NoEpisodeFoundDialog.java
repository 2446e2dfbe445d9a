/*
 * Dialog telling the user no episode was found. It wires a single cancel text view to a listener
 * that receives the dialog. If the binding or the text view is null at setup, no listener is
 * attached.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library;

import android.os.Bundle;
import android.widget.TextView;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.FragmentNoEpisodeFoundBinding;

import unnamed.NoEpisodeCancelListener;

public final class NoEpisodeFoundDialog extends BaseDialogFragment<FragmentNoEpisodeFoundBinding> {
  public static final int STABLE;

  static {
    // Constant 0, set only here.
    STABLE = 0;
  }

  @Override
  public void setupViews(Bundle bundle) {
    FragmentNoEpisodeFoundBinding viewBinding;
    TextView textView;
    viewBinding = binding;
    // A null binding leaves txtCancel with no listener at all.
    if (viewBinding != null) {
      textView = viewBinding.txtCancel;
      if (textView != null) {
        textView.setOnClickListener(new NoEpisodeCancelListener(this));
      }
    }
  }

  public NoEpisodeFoundDialog ( ) {
    super(FragmentNoEpisodeFoundBinding.class);
  }
}
