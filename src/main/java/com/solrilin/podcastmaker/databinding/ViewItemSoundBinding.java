/*
 * Binds a sound row whose ConstraintLayout root must hold an add button, a play button, and name
 * and time text views. inflate creates the tree without a parent. bind checks the four children in
 * order and throws a NullPointerException naming the first absent one. Otherwise it returns a
 * binding whose getRoot yields the root.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemSoundBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ViewItemSoundBinding(ConstraintLayout rootView, AppCompatImageButton addBtn,
      AppCompatImageButton btnPlay, AppCompatTextView nameTxt, AppCompatTextView timeTxt) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewItemSoundBinding bind(View rootView) {
    int id;
    // The typed locals also enforce class: a view found under R.id.addBtn that is not an
    // AppCompatImageButton throws ClassCastException here.
    missingId: {
      id = R.id.addBtn;
      AppCompatImageButton addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      AppCompatTextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      AppCompatTextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass.
      return new ViewItemSoundBinding((ConstraintLayout) rootView, addBtn, btnPlay, nameTxt,
          timeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewItemSoundBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_item_sound, null, false);
    return bind(root);
  }
}
