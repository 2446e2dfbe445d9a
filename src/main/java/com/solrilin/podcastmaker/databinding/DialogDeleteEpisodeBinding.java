/*
 * Gives final references to the delete button and cancel text of the dialog_delete_episode layout.
 * bind looks up four IDs in order: btnDelete, txtCancel, txtMessage and txtTitle. It throws a
 * NullPointerException naming the first one that is absent. All four must be present for a binding
 * to be built. inflate creates an unattached tree and runs it through that check.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDeleteEpisodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnDelete;

  public final AppCompatTextView txtCancel;

  public DialogDeleteEpisodeBinding(ConstraintLayout rootView,
      AppCompatButton btnDelete, AppCompatTextView txtCancel,
      AppCompatTextView txtMessage, AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.txtCancel = txtCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogDeleteEpisodeBinding inflate(LayoutInflater inflater) {
    // Returns an unattached tree, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.dialog_delete_episode, null, false));
  }

  public static DialogDeleteEpisodeBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      AppCompatTextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // txtMessage and txtTitle are required lookups too, so a layout lacking either fails even
      // when btnDelete and txtCancel both exist.
      id = R.id.txtMessage;
      AppCompatTextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new DialogDeleteEpisodeBinding((ConstraintLayout) rootView, btnDelete, txtCancel,
          txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
