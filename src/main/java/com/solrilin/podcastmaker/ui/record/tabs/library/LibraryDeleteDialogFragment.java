/*
 * Shows a delete-audio confirmation dialog. Its cancel and delete buttons get click listeners that
 * receive this dialog. Each listener is attached only when the binding and that button are
 * non-null; otherwise the step is skipped silently.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library;

import android.os.Bundle;
import android.widget.Button;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogDeleteAudioBinding;

import unnamed.DeleteAudioCancelListener;
import unnamed.DeleteAudioConfirmListener;

public final class LibraryDeleteDialogFragment extends BaseDialogFragment<DialogDeleteAudioBinding> {
  /**
   * Always 0, assigned once in the static block.
   */
  public static final int STABLE;

  static {
    STABLE = 0;
  }

  @Override
  public void setupViews(Bundle bundle) {
    DialogDeleteAudioBinding viewBinding;
    Button button;
    viewBinding = binding;
    if (viewBinding != null) {
      button = viewBinding.cancelBtn;
      if (button != null) {
        button.setOnClickListener(new DeleteAudioCancelListener(this));
      }
    }
    // The binding is read again rather than reused, so each button's null check stands on its own.
    viewBinding = binding;
    if (viewBinding != null) {
      button = viewBinding.deleteBtn;
      if (button != null) {
        button.setOnClickListener(new DeleteAudioConfirmListener(this));
      }
    }
  }

  public LibraryDeleteDialogFragment ( ) {
    super(DialogDeleteAudioBinding.class);
  }

  /**
   * Takes a long; this class declares the callback but never calls it itself.
   */
  public interface DeleteListener {
    void onDelete(long l);
  }
}
