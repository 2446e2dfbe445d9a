/*
 * Binds a setting row with a RelativeLayout root, holding the root and the view with ID endLine.
 * bind requires endLine, iconImg and nameTxt to be present, checked in that order, and reports the
 * first missing one as a NullPointerException.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemSettingBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * A plain View, so bind checks only its ID, not its class.
   */
  public final View endLine;

  public ViewItemSettingBinding(RelativeLayout rootView, View endLine,
      AppCompatImageView iconImg, AppCompatTextView nameTxt) {
    this.rootView = rootView;
    this.endLine = endLine;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewItemSettingBinding bind(View rootView) {
    int id;
    // If endLine is found but iconImg is not, the break leaves id at R.id.iconImg and the message
    // ends in id/iconImg.
    missingId: {
      id = R.id.endLine;
      View endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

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

      return new ViewItemSettingBinding((RelativeLayout) rootView, endLine, iconImg, nameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemSettingBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_item_setting, null, false);
    return bind(root);
  }
}
