/*
 * Bottom-sheet dialog offering export to Google Drive, Dropbox, OneDrive or local storage.
 * initView attaches one click listener per button and then hides the OneDrive row, leaving three
 * choices visible.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.view.View;

import com.solrilin.podcastmaker.base.BaseBottomDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogExportCloudBinding;

import unnamed.DropboxClickListener;
import unnamed.GoogleDriveClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocalSaveClickListener;
import unnamed.OneDriveClickListener;

public final class ExportCloudDialog extends BaseBottomDialogFragment<DialogExportCloudBinding> {

    public static final int DEFAULT_MODE = 0;

    public ExportCloudDialog() {
        super(DialogExportCloudBinding.class);
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getViewBinding().ggDriveBtn.setOnClickListener(new GoogleDriveClickListener(this));

        getViewBinding().dropBoxBtn.setOnClickListener(new DropboxClickListener(this));

        getViewBinding().oneDriveBtn.setOnClickListener(new OneDriveClickListener(this));

        getViewBinding().localBtn.setOnClickListener(new LocalSaveClickListener(this));
        // The OneDrive listener set above stays attached, but the button and its separator are
        // both set to GONE, so the row takes no space and cannot be tapped; showing it again needs
        // both views made visible.
        View oneDriveBtn = getViewBinding().oneDriveBtn;
        Intrinsics.checkNotNullExpressionValue(oneDriveBtn, "viewbinding.oneDriveBtn");
        oneDriveBtn.setVisibility(View.GONE);
        View oneDriveSeparator = getViewBinding().oneDriveSeparator;
        Intrinsics.checkNotNullExpressionValue(oneDriveSeparator, "viewbinding.oneDriveSeparator");
        oneDriveSeparator.setVisibility(View.GONE);
    }

    /**
     * One callback per export destination, matching the four buttons.
     */
    public interface ExportActionListener {
        void onDropboxExport();

        void onGoogleDriveExport();

        void onOneDriveExport();

        void onSaveToDevice();
    }
}
