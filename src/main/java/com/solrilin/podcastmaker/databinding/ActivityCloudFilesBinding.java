/*
 * Binds the activity_cloud_files layout to typed fields: a title, a file list, and close, cancel
 * and save buttons. inflate creates the tree with no parent and hands it to bind. bind looks up
 * each child by id in a fixed order. It either returns a binding holding all five views plus the
 * root, or throws naming the first id it did not find.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.podcastmaker.R;

public final class ActivityCloudFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final RecyclerView listFiles;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatTextView titleTxt;

  public ActivityCloudFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull AppCompatImageButton closeBtn,
      @NonNull RecyclerView listFiles, @NonNull AppCompatButton saveBtn,
      @NonNull AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.listFiles = listFiles;
    this.saveBtn = saveBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the returned tree detached, so the caller must
    // add getRoot() to a window or parent itself.
    return bind(inflater.inflate(R.layout.activity_cloud_files, null, false));
  }

  @NonNull
  public static ActivityCloudFilesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancelBtn, closeBtn, listFiles, saveBtn, then titleTxt. If both closeBtn and
    // saveBtn are absent, only closeBtn is reported, because the block exits on the first null.
    missingId: {
      AppCompatButton cancelBtn = rootView.findViewById(R.id.cancelBtn);
      if (cancelBtn == null) {
        id = R.id.cancelBtn;
        break missingId;
      }
      AppCompatImageButton closeBtn = rootView.findViewById(R.id.closeBtn);
      if (closeBtn == null) {
        id = R.id.closeBtn;
        break missingId;
      }
      // findViewById's generic result is cast on assignment, so a view under listFiles that is not
      // a RecyclerView throws ClassCastException instead of reaching the null check.
      RecyclerView listFiles = rootView.findViewById(R.id.listFiles);
      if (listFiles == null) {
        id = R.id.listFiles;
        break missingId;
      }
      AppCompatButton saveBtn = rootView.findViewById(R.id.saveBtn);
      if (saveBtn == null) {
        id = R.id.saveBtn;
        break missingId;
      }
      AppCompatTextView titleTxt = rootView.findViewById(R.id.titleTxt);
      if (titleTxt == null) {
        id = R.id.titleTxt;
        break missingId;
      }
      return new ActivityCloudFilesBinding((ConstraintLayout) rootView, cancelBtn, closeBtn,
          listFiles, saveBtn, titleTxt);
    }
    // getResourceName turns the int id into a readable name of the form package:id/listFiles for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
