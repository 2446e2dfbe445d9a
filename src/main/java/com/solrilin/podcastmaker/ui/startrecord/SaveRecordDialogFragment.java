/*
 * Dialog that offers to keep or delete the current recording. setupViews gives the save button and
 * the delete button each a click listener that receives this fragment. SaveRecordListener declares
 * the save and discard callbacks that a host can implement to react to those choices.
 */
package com.solrilin.podcastmaker.ui.startrecord;

import android.os.Bundle;
import android.widget.Button;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.FragmentSaveRecordingBinding;

import unnamed.SaveRecordClickListener2;
import unnamed.SaveRecordClickListener;

public final class SaveRecordDialogFragment extends BaseDialogFragment<FragmentSaveRecordingBinding> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public SaveRecordDialogFragment() {
        super(FragmentSaveRecordingBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // If the binding is not inflated yet, no listeners are attached and nothing fails; the
        // same guard is repeated for the delete button below.
        if (binding != null){
            final Button btnSave = binding.btnSave;
            if (btnSave != null) {
                btnSave.setOnClickListener(new SaveRecordClickListener(this));
            }
        }

        if (binding != null){
            final Button btnDelete = binding.btnDelete;
            if (btnDelete != null) {
                btnDelete.setOnClickListener(new SaveRecordClickListener2(this));
            }
        }
    }

    public interface SaveRecordListener {
        public void onSaveClicked();

        public void onDiscardClicked();
    }
}
