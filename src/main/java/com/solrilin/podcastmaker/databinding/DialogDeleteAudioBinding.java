/*
 * Gives final references to the cancel and delete buttons of the dialog_delete_audio layout, whose
 * root must be a LinearLayoutCompat. bind checks cancelBtn first and deleteBtn second, so when
 * both are absent the exception names cancelBtn.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDeleteAudioBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatButton cancelBtn;

  public final AppCompatButton deleteBtn;

  public DialogDeleteAudioBinding(LinearLayoutCompat rootView,
      AppCompatButton cancelBtn, AppCompatButton deleteBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogDeleteAudioBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root's layout params are not resolved until
    // the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.dialog_delete_audio, null, false));
  }

  public static DialogDeleteAudioBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      AppCompatButton deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; another root type throws ClassCastException
      // here.
      return new DialogDeleteAudioBinding((LinearLayoutCompat) rootView, cancelBtn, deleteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
