/*
 * Binds the start-record layout: a piece-name EditText, close and record images, progress and stop
 * texts, and an AudioRecordWaveView inside a ConstraintLayout root. bind walks nine IDs in a fixed
 * order. These include a bottom Guideline, a toolbar ConstraintLayout and a title text that the
 * binding does not keep as fields, so the layout must define all nine for binding to succeed.
 * inflate creates a detached tree and passes it to bind, and getRoot returns that root.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.customViews.AudioRecordWaveView;

import androidx.viewbinding.ViewBinding;

public final class FragmentStartRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPieceName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtStop;

  @NonNull
  public final AudioRecordWaveView waveView;

  public FragmentStartRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull EditText edtPieceName,
      @NonNull ImageView imgClose, @NonNull ImageView imgRecord,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txtProgress, @NonNull TextView txtStop,
      @NonNull TextView txtTitle, @NonNull AudioRecordWaveView waveView) {
    this.rootView = rootView;
    this.edtPieceName = edtPieceName;
    this.imgClose = imgClose;
    this.imgRecord = imgRecord;
    this.txtProgress = txtProgress;
    this.txtStop = txtStop;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_start_record, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentStartRecordBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup. With the first five views present and txtProgress absent, id
    // equals R.id.txtProgress when the block is left, and txtStop, txtTitle and waveView are never
    // searched.
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.edtPieceName;
      EditText edtPieceName = rootView.findViewById(id);
      if (edtPieceName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = rootView.findViewById(id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This ConstraintLayout is a child view with ID toolbar, separate from the root that is cast
      // below.
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtStop;
      TextView txtStop = rootView.findViewById(id);
      if (txtStop == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.waveView;
      // The result is assigned to the custom AudioRecordWaveView type, so a view with this ID of
      // another class raises ClassCastException instead of reaching the null check.
      AudioRecordWaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast requires a ConstraintLayout
      // root.
      return new FragmentStartRecordBinding((ConstraintLayout) rootView, bottomGuideline,
          edtPieceName, imgClose, imgRecord, toolbar, txtProgress, txtStop, txtTitle, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
