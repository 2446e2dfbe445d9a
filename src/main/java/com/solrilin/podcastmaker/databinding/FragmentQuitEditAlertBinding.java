/*
 * Binds the quit-edit alert layout, exposing its LinearLayout root and three TextViews: txtCancel,
 * txtContent and txtDiscard. inflate creates the detached tree and passes it to bind. bind looks
 * the three children up in a fixed order and either builds the binding or throws for the first one
 * that is absent.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentQuitEditAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDiscard;

  public FragmentQuitEditAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtContent, @NonNull TextView txtDiscard) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtContent = txtContent;
    this.txtDiscard = txtDiscard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuitEditAlertBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_quit_edit_alert, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentQuitEditAlertBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed. If
    // txtCancel exists but txtContent does not, the message names txtContent and txtDiscard is
    // never searched.
    int id;
    missingId: {
      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDiscard;
      TextView txtDiscard = rootView.findViewById(id);
      if (txtDiscard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentQuitEditAlertBinding((LinearLayout) rootView, txtCancel, txtContent,
          txtDiscard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
