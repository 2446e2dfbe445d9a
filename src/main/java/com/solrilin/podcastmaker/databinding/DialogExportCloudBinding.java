/*
 * Gives final references to the four option text views of the dialog_export_cloud layout and to a
 * plain View named oneDriveSeparator. inflate builds an unattached tree. bind looks up dropBoxBtn,
 * ggDriveBtn, localBtn, oneDriveBtn and oneDriveSeparator in that order. The binding is built only
 * when all five are found; otherwise a NullPointerException names the first missing ID.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogExportCloudBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView dropBoxBtn;

  public final AppCompatTextView ggDriveBtn;

  public final AppCompatTextView localBtn;

  public final AppCompatTextView oneDriveBtn;

  /**
   * Typed as plain View, so any view class placed under R.id.oneDriveSeparator satisfies the
   * lookup; only its presence is checked.
   */
  public final View oneDriveSeparator;

  public DialogExportCloudBinding(LinearLayout rootView,
      AppCompatTextView dropBoxBtn, AppCompatTextView ggDriveBtn,
      AppCompatTextView localBtn, AppCompatTextView oneDriveBtn,
      View oneDriveSeparator) {
    this.rootView = rootView;
    this.dropBoxBtn = dropBoxBtn;
    this.ggDriveBtn = ggDriveBtn;
    this.localBtn = localBtn;
    this.oneDriveBtn = oneDriveBtn;
    this.oneDriveSeparator = oneDriveSeparator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogExportCloudBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent and left unattached, so the caller must attach getRoot().
    return bind(inflater.inflate(R.layout.dialog_export_cloud, null, false));
  }

  public static DialogExportCloudBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.dropBoxBtn;
      AppCompatTextView dropBoxBtn = rootView.findViewById(id);
      if (dropBoxBtn == null) {
        break missingId;
      }

      id = R.id.ggDriveBtn;
      AppCompatTextView ggDriveBtn = rootView.findViewById(id);
      if (ggDriveBtn == null) {
        break missingId;
      }

      id = R.id.localBtn;
      AppCompatTextView localBtn = rootView.findViewById(id);
      if (localBtn == null) {
        break missingId;
      }

      id = R.id.oneDriveBtn;
      AppCompatTextView oneDriveBtn = rootView.findViewById(id);
      if (oneDriveBtn == null) {
        break missingId;
      }

      id = R.id.oneDriveSeparator;
      View oneDriveSeparator = rootView.findViewById(id);
      if (oneDriveSeparator == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new DialogExportCloudBinding((LinearLayout) rootView, dropBoxBtn, ggDriveBtn,
          localBtn, oneDriveBtn, oneDriveSeparator);
    }
    // If localBtn and oneDriveSeparator are both absent, the block exits at localBtn, the third
    // lookup, and only that ID is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
