/*
 * Gives typed access to the delete and update buttons and the cancel text of the
 * dialog_settings_episode layout, whose root must be a LinearLayout. inflate creates the tree with
 * no parent and passes it to bind. bind looks up the three views in turn and builds the binding
 * only if all are found; otherwise it throws with the name of the first absent ID.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSettingsEpisodeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton deleteBtn;

  public final AppCompatTextView txtCancel;

  public final AppCompatButton updateBtn;

  public DialogSettingsEpisodeBinding(LinearLayout rootView,
      AppCompatButton deleteBtn, AppCompatTextView txtCancel,
      AppCompatButton updateBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.txtCancel = txtCancel;
    this.updateBtn = updateBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogSettingsEpisodeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_settings_episode, null, false));
  }

  /**
   * Lookup order is deleteBtn, then txtCancel, then updateBtn. If txtCancel and updateBtn were
   * both missing, the message would name txtCancel, because the first failed check ends the
   * labeled block.
   */
  public static DialogSettingsEpisodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deleteBtn;
      AppCompatButton deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      AppCompatTextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      AppCompatButton updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      return new DialogSettingsEpisodeBinding((LinearLayout) rootView, deleteBtn, txtCancel,
          updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
