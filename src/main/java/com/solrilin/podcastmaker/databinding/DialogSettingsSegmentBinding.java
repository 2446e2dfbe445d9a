/*
 * Gives typed access to the one text view of the dialog_settings_segment layout, whose root must
 * be a ConstraintLayout. inflate creates the tree with no parent, and bind looks up the view and
 * wraps it.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSettingsSegmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView deleteText;

  public DialogSettingsSegmentBinding(ConstraintLayout rootView,
      AppCompatTextView deleteText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogSettingsSegmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_settings_segment, null, false));
  }

  /**
   * The view is looked up under the ID deleteBtn and stored in the deleteText field. The
   * assignment to AppCompatTextView fails with ClassCastException if that ID belongs to a view of
   * another type.
   */
  public static DialogSettingsSegmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deleteBtn;
      AppCompatTextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      return new DialogSettingsSegmentBinding((ConstraintLayout) rootView, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
