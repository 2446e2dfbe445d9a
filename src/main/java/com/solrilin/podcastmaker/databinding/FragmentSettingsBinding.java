/*
 * Binds the settings screen layout: a NestedScrollView root containing the goPremiumBtn image
 * button and a settings RecyclerView. bind looks up goPremiumBtn, then settingsListView, and
 * builds the binding only if both exist. getRoot returns the scroll view for attaching.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton goPremiumBtn;

  @NonNull
  public final RecyclerView settingsListView;

  public FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton goPremiumBtn, @NonNull RecyclerView settingsListView) {
    this.rootView = rootView;
    this.goPremiumBtn = goPremiumBtn;
    this.settingsListView = settingsListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built with no parent and is not attached, so the caller adds getRoot() to its
    // container.
    View root = inflater.inflate(R.layout.fragment_settings, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goPremiumBtn;
      AppCompatImageButton goPremiumBtn = rootView.findViewById(id);
      if (goPremiumBtn == null) {
        break missingId;
      }

      id = R.id.settingsListView;
      RecyclerView settingsListView = rootView.findViewById(id);
      if (settingsListView == null) {
        break missingId;
      }

      // Casting to NestedScrollView fails with ClassCastException if the layout root is another
      // view type.
      return new FragmentSettingsBinding((NestedScrollView) rootView, goPremiumBtn,
          settingsListView);
    }
    // If goPremiumBtn is missing, id still holds R.id.goPremiumBtn and settingsListView is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
