/*
 * Click handler that calls SaveRecordListener.onSaveClicked on the dialog's parent fragment when
 * the parent implements it, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.startrecord.SaveRecordDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveRecordClickListener implements View.OnClickListener {
    public final SaveRecordDialogFragment fragment;

    public SaveRecordClickListener(SaveRecordDialogFragment saveRecordDialogFragment) {
        this.fragment = saveRecordDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveRecordDialogFragment saveRecordDialogFragment = this.fragment;
        int i = SaveRecordDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(saveRecordDialogFragment, "this$0");
        Fragment parentFragment = saveRecordDialogFragment.getParentFragment();
        SaveRecordDialogFragment.SaveRecordListener saveRecordListener;
        // A parent that doesn't implement the listener, or no parent at all, just skips the
        // notification.
        if (parentFragment instanceof SaveRecordDialogFragment.SaveRecordListener) {
            saveRecordListener = (SaveRecordDialogFragment.SaveRecordListener) parentFragment;
        } else {
            saveRecordListener = null;
        }
        if (saveRecordListener != null) {
            saveRecordListener.onSaveClicked();
        }
        // Runs in every case. Allowing state loss keeps the dismissal from throwing if the host's
        // state has already been saved.
        saveRecordDialogFragment.dismissAllowingStateLoss();
    }
}
