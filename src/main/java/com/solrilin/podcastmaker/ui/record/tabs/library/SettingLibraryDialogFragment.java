/*
 * Bottom-sheet dialog with a library settings option. Its delete text gets a click listener built
 * with this dialog. It also declares a SettingListener callback that is keyed by episode id.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library;

import android.view.View;

import com.solrilin.podcastmaker.base.BaseBottomDialogFragment;
import com.solrilin.podcastmaker.databinding.FragmentSettingLibraryBinding;

import unnamed.SettingLibraryClickListener;

public final class SettingLibraryDialogFragment extends BaseBottomDialogFragment<FragmentSettingLibraryBinding> {
  public static final int STABLE;

  static {
    // Always 0.
    STABLE = 0;
  }

  @Override
  public void initView(View view) {
    // Assumes getViewBinding() and txtDelete are non-null when initView runs.
    getViewBinding().txtDelete.setOnClickListener(new SettingLibraryClickListener(this));
  }

  public SettingLibraryDialogFragment ( ) {
    super(FragmentSettingLibraryBinding.class);
  }

  /**
   * onSettingSelected receives an episode id; nothing in this class invokes it.
   */
  public interface SettingListener {
    void onSettingSelected(long episodeId);
  }
}
