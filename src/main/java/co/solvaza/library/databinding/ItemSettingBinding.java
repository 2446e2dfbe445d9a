/*
 * Gives typed access to the setting item layout: a RelativeLayout root holding an AppImageView
 * icon and a name text view. inflate creates the detached layout and calls bind. bind finds both
 * children by id in order and returns a binding on success; otherwise it throws naming the first
 * id it could not find.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import co.solvaza.library.views.customs.AppImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewIds;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppImageView iconImage;

  @NonNull
  public final AppCompatTextView nameTextView;

  public ItemSettingBinding(@NonNull RelativeLayout rootView, @NonNull AppImageView iconImage,
      @NonNull AppCompatTextView nameTextView) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_setting, null, false));
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, so if both views are absent the error names iconImage.
    missingId: {
      id = ViewIds.iconImage;
      AppImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.nameTextView;
      AppCompatTextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemSettingBinding((RelativeLayout) rootView, iconImage, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
