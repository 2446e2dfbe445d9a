/*
 * Gives final references to the three controls of the dialog_change_cover layout: two
 * AppCompatButtons and a cancel text view under a LinearLayout root. inflate creates an unattached
 * tree. bind looks up chooseBtn, takePhotoBtn and txtCancel in that order. It returns a binding
 * only when all three are found, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogChangeCoverBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton chooseBtn;

  public final AppCompatButton takePhotoBtn;

  public final AppCompatTextView txtCancel;

  public DialogChangeCoverBinding(LinearLayout rootView,
      AppCompatButton chooseBtn, AppCompatButton takePhotoBtn,
      AppCompatTextView txtCancel) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.takePhotoBtn = takePhotoBtn;
    this.txtCancel = txtCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogChangeCoverBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the tree unattached, and the caller is
    // responsible for attaching getRoot().
    return bind(inflater.inflate(R.layout.dialog_change_cover, null, false));
  }

  public static DialogChangeCoverBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.chooseBtn;
      AppCompatButton chooseBtn = rootView.findViewById(id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      AppCompatButton takePhotoBtn = rootView.findViewById(id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      AppCompatTextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // before the binding exists.
      return new DialogChangeCoverBinding((LinearLayout) rootView, chooseBtn, takePhotoBtn,
          txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
