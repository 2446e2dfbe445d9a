/*
 * Handles the save-to-device choice of an ExportCloudDialog by dismissing the dialog and calling
 * onSaveToDevice on its parent fragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.ui.mypodcast.episode.ExportCloudDialog;

/**
 * Exports to the device through the host of the export choices, then closes them.
 */
public final class LocalSaveClickListener implements View.OnClickListener {
    public final ExportCloudDialog dialog;

    public LocalSaveClickListener(ExportCloudDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = dialog.getParentFragment();
        dialog.dismissAllowingStateLoss();
        // A parent without ExportActionListener gets no call, although the dialog has already
        // closed.
        if (parentFragment instanceof ExportCloudDialog.ExportActionListener) {
            ((ExportCloudDialog.ExportActionListener) parentFragment).onSaveToDevice();
        }
    }
}
