/*
 * Wraps the setting screen layout, a ConstraintLayout whose one bound child is a RecyclerView.
 * bind finds it and returns the binding, or throws an exception naming the id when it is absent.
 * inflate feeds bind a freshly inflated tree that has no parent.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewIds;

public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView settingsList;

  public SettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingsList) {
    this.root = rootView;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.setting_fragment, null, false));
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The view id is listSetingView, while the binding exposes the view as settingsList; callers
      // use the field name.
      id = ViewIds.listSetingView;
      RecyclerView listSetingView = rootView.findViewById(id);
      if (listSetingView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of a different class fails with
      // ClassCastException.
      return new SettingFragmentBinding((ConstraintLayout) rootView, listSetingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
