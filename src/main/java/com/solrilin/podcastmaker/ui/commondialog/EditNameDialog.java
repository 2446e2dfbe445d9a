/*
 * Shows a dialog for typing a name, filling its title and text field from the ARG_TITLE and
 * ARG_NAME arguments and attaching cancel and save listeners that each receive this dialog.
 * onCreateDialog asks the window to keep the soft keyboard visible, and hideKeyboard closes it
 * again using the text field's window token. Missing arguments leave fields empty, and a missing
 * view leaves that part unchanged rather than failing.
 */
package com.solrilin.podcastmaker.ui.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.DialogEditNameBinding;

import androidx.core.content.ContextCompat;

import unnamed.NameCancelClickListener;
import unnamed.NameSaveClickListener;

public final class EditNameDialog extends BaseDialogFragment<DialogEditNameBinding> {

    public static final int DEFAULT_VALUE = 0;

    public EditNameDialog() {
        super(DialogEditNameBinding.class);
    }

    public interface EditNameListener {
        void onNameEntered(String name);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Without a binding there are no views to fill, so setup stops early.
        if (super.binding == null) {
            return;
        }
        TextView titleTextView = super.binding.title;

        if (titleTextView != null) {
            Bundle arguments = getArguments();
            String title = arguments == null ? null : arguments.getString("ARG_TITLE");
            // A missing argument bundle or title shows an empty title instead of null.
            titleTextView.setText(title != null ? title : "");
        }

        // Set initial name if provided
        Bundle arguments = getArguments();
        String initialName = arguments == null ? null : arguments.getString("ARG_NAME");
        String initialNameStr = initialName != null ? initialName : "";

        if (super.binding != null) {
            EditText nameEditText = super.binding.nameEdt;
            if (nameEditText != null) {
                nameEditText.setText(initialNameStr);
                // Placing the cursor after the last character lets typing continue from the end;
                // for example, it goes at index 5 for a five-letter initial name.
                nameEditText.setSelection(initialNameStr.length());
            }
        }

        if (super.binding != null) {
            TextView cancelButton = super.binding.txtCancel;
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new NameCancelClickListener(this));
            }
        }

        if (super.binding != null) {
            Button saveButton = super.binding.saveBtn;
            if (saveButton != null) {
                saveButton.setOnClickListener(new NameSaveClickListener(this));
            }
        }
    }

    public final void hideKeyboard() {
        Context context = requireContext();
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (imm != null) {
            // The token comes from the name field's window; when the binding or field is absent,
            // null is passed instead.
            imm.hideSoftInputFromWindow(
                    super.binding != null && super.binding.nameEdt != null ? super.binding.nameEdt.getWindowToken() : null,
                    0
            );
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        if (window != null) {
            // Keeping the keyboard always visible lets the user type into the name field as soon
            // as the dialog appears, without tapping it first.
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            );
        }

        return dialog;
    }
}
