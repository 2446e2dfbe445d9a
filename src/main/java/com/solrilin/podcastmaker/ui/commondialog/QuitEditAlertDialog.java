/*
 * Asks whether to leave an edit, showing text from the ARG_CONTENT argument and wiring cancel and
 * discard views to listeners that each receive this dialog. newInstance stores the text in the
 * arguments bundle, and setupViews reads it back under the same key once the binding exists.
 */
package com.solrilin.podcastmaker.ui.commondialog;

import android.os.Bundle;
import android.widget.TextView;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.FragmentQuitEditAlertBinding;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import unnamed.QuitCancelClickListener;
import unnamed.QuitDiscardClickListener;

public final class QuitEditAlertDialog extends BaseDialogFragment<FragmentQuitEditAlertBinding> {

    public static final int DEFAULT_VALUE = 0;

    public QuitEditAlertDialog() {
        super(FragmentQuitEditAlertBinding.class);
    }

    public interface QuitListener {
        void onQuit();
    }

    public static final QuitEditAlertDialog newInstance(String content) {
        QuitEditAlertDialog dialog = new QuitEditAlertDialog();
        Pair[] args = new Pair[]{new Pair<>("ARG_CONTENT", content)};
        // The text goes through arguments rather than a field, so it is available again when the
        // fragment is recreated.
        dialog.setArguments(BundleKt.bundleOf(args));
        return dialog;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        if (super.binding != null) {
            // Each view is null-checked on its own, so a layout lacking one of them still gets the
            // others set up.
            TextView contentTextView = super.binding.txtContent;
            if (contentTextView != null) {
                Bundle arguments = getArguments();
                String content = arguments == null ? null : arguments.getString("ARG_CONTENT");
                // Null content or a missing bundle shows an empty string.
                contentTextView.setText(content != null ? content : "");
            }
        }

        if (super.binding != null) {
            TextView cancelButton = super.binding.txtCancel;
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new QuitCancelClickListener(this));
            }
        }

        if (super.binding != null) {
            TextView discardButton = super.binding.txtDiscard;
            if (discardButton != null) {
                discardButton.setOnClickListener(new QuitDiscardClickListener(this));
            }
        }
    }
}
