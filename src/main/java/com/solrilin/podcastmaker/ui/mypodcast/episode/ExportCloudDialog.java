package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.view.View;

import com.solrilin.podcastmaker.base.BaseBottomDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogExportCloudBinding;

import unnamed.DropboxClickListener;
import unnamed.GoogleDriveClickListener;
import unnamed.Intrinsics;
import unnamed.LocalSaveClickListener;
import unnamed.OneDriveClickListener;

/**
 * Bottom sheet that offers export targets. The OneDrive option is wired up but always hidden.
 */
public final class ExportCloudDialog extends BaseBottomDialogFragment<DialogExportCloudBinding> {

    public static final int DEFAULT_MODE = 0;

    public ExportCloudDialog() {
        super(DialogExportCloudBinding.class);
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getViewbinding().ggDriveBtn.setOnClickListener(new GoogleDriveClickListener(this));

        getViewbinding().dropBoxBtn.setOnClickListener(new DropboxClickListener(this));

        getViewbinding().oneDriveBtn.setOnClickListener(new OneDriveClickListener(this));

        getViewbinding().localBtn.setOnClickListener(new LocalSaveClickListener(this));
        // Both the button and its separator are hidden, so no stray divider remains.
        View oneDriveBtn = getViewbinding().oneDriveBtn;
        Intrinsics.checkNotNullExpressionValue(oneDriveBtn, "viewbinding.oneDriveBtn");
        oneDriveBtn.setVisibility(View.GONE);
        View oneDriveSeparator = getViewbinding().oneDriveSeparator;
        Intrinsics.checkNotNullExpressionValue(oneDriveSeparator, "viewbinding.oneDriveSeparator");
        oneDriveSeparator.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the export choices, one for each button.
     */
    public interface ExportActionListener {
        void onDropboxExport();

        void onGoogleDriveExport();

        void onOneDriveExport();

        void onSaveToDevice();
    }
}
