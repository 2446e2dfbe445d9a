/*
 * Gives final references to the two option views of the dialog_add_segment_sound layout, whose
 * root must be a LinearLayout. bind looks up btnAddSound, then btnAddTransition, and builds the
 * binding only if both exist. Otherwise it throws a NullPointerException with the first missing
 * ID's name.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAddSegmentSoundBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView btnAddSound;

  public final AppCompatTextView btnAddTransition;

  public DialogAddSegmentSoundBinding(LinearLayout rootView,
      AppCompatTextView btnAddSound, AppCompatTextView btnAddTransition) {
    this.rootView = rootView;
    this.btnAddSound = btnAddSound;
    this.btnAddTransition = btnAddTransition;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogAddSegmentSoundBinding inflate(LayoutInflater inflater) {
    // The tree is inflated with no parent and left unattached, so the caller must attach getRoot()
    // itself.
    return bind(inflater.inflate(R.layout.dialog_add_segment_sound, null, false));
  }

  public static DialogAddSegmentSoundBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btnAddSound;
      AppCompatTextView btnAddSound = rootView.findViewById(id);
      if (btnAddSound == null) {
        break missingId;
      }

      id = R.id.btnAddTransition;
      AppCompatTextView btnAddTransition = rootView.findViewById(id);
      if (btnAddTransition == null) {
        break missingId;
      }

      return new DialogAddSegmentSoundBinding((LinearLayout) rootView, btnAddSound,
          btnAddTransition);
    }
    // If both views are absent, id still holds R.id.btnAddSound, because the block exits at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
