/*
 * Gives final references to the name field, save button, title and cancel text of the
 * dialog_edit_name layout. inflate produces an unattached tree. bind looks up nameEdt, saveBtn,
 * title and txtCancel in that order. It returns a binding only when all four exist, and otherwise
 * throws a NullPointerException that names the first missing ID.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogEditNameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText nameEdt;

  public final AppCompatButton saveBtn;

  public final AppCompatTextView title;

  public final AppCompatTextView txtCancel;

  public DialogEditNameBinding(ConstraintLayout rootView,
      AppCompatEditText nameEdt, AppCompatButton saveBtn,
      AppCompatTextView title, AppCompatTextView txtCancel) {
    this.rootView = rootView;
    this.nameEdt = nameEdt;
    this.saveBtn = saveBtn;
    this.title = title;
    this.txtCancel = txtCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogEditNameBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is not added to any container, and the
    // caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.dialog_edit_name, null, false));
  }

  public static DialogEditNameBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.nameEdt;
      AppCompatEditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      AppCompatButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      AppCompatTextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DialogEditNameBinding((ConstraintLayout) rootView, nameEdt, saveBtn, title,
          txtCancel);
    }
    // For example, with only saveBtn missing, id is R.id.saveBtn here, and the message ends in its
    // package:id/saveBtn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
