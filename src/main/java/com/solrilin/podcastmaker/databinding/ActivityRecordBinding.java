/*
 * Gives typed, final references to the views of the activity_record layout. inflate builds a
 * detached view tree and hands it to bind. bind looks up all eight child views by ID and either
 * builds the binding or throws a NullPointerException naming the first absent one. The fields are
 * set once in the constructor and never reassigned, so a binding always refers to the tree it was
 * built from.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRecordBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so a layout with another root type fails
   * with ClassCastException rather than with the missing-view error.
   */
  public final ConstraintLayout rootView;

  public final ImageView imgBackground;

  public final ImageView imgBottomBtn;

  public final ImageView imgClose;

  public final TabLayout tabLayout;

  public final ConstraintLayout toolbar;

  public final Button txtImport;

  public final TextView txtTitle;

  public final ViewPager2 viewPager;

  public ActivityRecordBinding(ConstraintLayout rootView,
      ImageView imgBackground, ImageView imgBottomBtn,
      ImageView imgClose, TabLayout tabLayout, ConstraintLayout toolbar,
      Button txtImport, TextView txtTitle, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgBottomBtn = imgBottomBtn;
    this.imgClose = imgClose;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtImport = txtImport;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityRecordBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree comes back unattached, and the caller
    // must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_record, null, false));
  }

  public static ActivityRecordBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the ID
    // whose lookup failed.
    missingId: {
      id = R.id.imgBackground;
      ImageView imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgBottomBtn;
      ImageView imgBottomBtn = rootView.findViewById(id);
      if (imgBottomBtn == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtImport;
      Button txtImport = rootView.findViewById(id);
      if (txtImport == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRecordBinding((ConstraintLayout) rootView, imgBackground, imgBottomBtn,
          imgClose, tabLayout, toolbar, txtImport, txtTitle, viewPager);
    }
    // For example, if only imgClose is absent, id holds R.id.imgClose here, and the message ends
    // with its name in package:id/imgClose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
