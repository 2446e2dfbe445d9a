/*
 * Click handler for the save record dialog: it tells a parent fragment that implements the
 * dialog's listener interface that discard was chosen, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.startrecord.SaveRecordDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveRecordClickListener2 implements View.OnClickListener {
    public final SaveRecordDialogFragment dialogFragment;

    @Override
    public final void onClick(View it) {
        SaveRecordDialogFragment fragment = this.dialogFragment;
        int defaultValue = SaveRecordDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Fragment parentFragment = fragment.getParentFragment();
        SaveRecordDialogFragment.SaveRecordListener listener;
        // If the parent is absent or does not implement the listener, the listener is null, so the
        // click only dismisses the dialog.
        if (parentFragment instanceof SaveRecordDialogFragment.SaveRecordListener) {
            listener = (SaveRecordDialogFragment.SaveRecordListener)parentFragment;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.onDiscardClicked();
        }

        // Dismissing while allowing state loss lets this work even after the fragment's state has
        // been saved.
        fragment.dismissAllowingStateLoss();
    }

    public SaveRecordClickListener2(SaveRecordDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

}
