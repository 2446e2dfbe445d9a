/*
 * Binds a LinearLayoutCompat row that must contain an icon image and a name text view. bind checks
 * both in order and throws a NullPointerException naming the first missing ID. Otherwise it
 * returns an object that exposes the root through getRoot.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemCloudFileBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public ViewItemCloudFileBinding(LinearLayoutCompat rootView, AppCompatImageView iconImg,
      AppCompatTextView nameTxt) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewItemCloudFileBinding bind(View rootView) {
    int id;
    // Order matters for the error: if both children are missing, the message names iconImg because
    // its lookup runs first.
    missingId: {
      id = R.id.iconImg;
      AppCompatImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      AppCompatTextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      return new ViewItemCloudFileBinding((LinearLayoutCompat) rootView, iconImg, nameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemCloudFileBinding inflate(LayoutInflater inflater) {
    // The root comes back detached from any parent, so the caller must add it to a parent itself.
    View root = inflater.inflate(R.layout.view_item_cloud_file, null, false);
    return bind(root);
  }
}
