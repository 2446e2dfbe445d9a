/*
 * Builds and shows a simple alert with a title, body text, an optional icon and an OK button whose
 * listener receives the dialog. The static factories pack their values into the arguments bundle
 * through Companion.newInstance, and setupViews reads them back once the views exist, so both
 * sides must use the same keys. Cancelable defaults to true when no bundle or flag is present.
 */
package com.solrilin.podcastmaker.ui.commondialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrilin.podcastmaker.base.BaseDialogFragment;
import com.solrilin.podcastmaker.databinding.LayoutGenericAlertDialogBinding;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.GenericOkClickListener;

public final class GenericAlertDialog extends BaseDialogFragment<LayoutGenericAlertDialogBinding> {
    public static final GenericAlertDialog.Companion companion = new GenericAlertDialog.Companion(null);

    public GenericAlertDialog() {
        super(LayoutGenericAlertDialogBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // With no bundle, or no ARG_IS_CANCELABLE entry, the default of true keeps the dialog
        // cancelable.
        this.setCancelable(arguments == null || arguments.getBoolean("ARG_IS_CANCELABLE", true));
        Bundle args = this.getArguments();
        String title = args == null ? null : args.getString("ARG_TITLE");
        if (title == null) {
            title = "";
        }
        args = this.getArguments();
        String content = args == null ? null : args.getString("ARG_CONTENT");
        if (content == null) {
            content = "";
        }

        args = this.getArguments();
        // An icon id of 0, whether passed in or missing from the bundle, means no icon.
        int iconId = args == null ? 0 : args.getInt("ARG_ICON_ID");
        if (super.binding != null) {
            super.binding.title.setText(title);
            super.binding.content.setText(content);
            super.binding.ok.setOnClickListener(new GenericOkClickListener(this));
            ImageView icon = super.binding.icon;
            // Id 0 hides the icon view, and any other id shows it before the image is set.
            icon.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
            super.binding.icon.setImageResource(iconId);
        }
    }

    public static GenericAlertDialog newInstance(String title, String content) {
        // Mask 28 is 4+8+16, so the icon is forced to 0, cancelable to true and the OK-handling
        // flag to false.
        return Companion.newInstance(companion, title, content, 0, true, false, 28);
    }

    public static GenericAlertDialog newInstance(String title, String content, int iconId) {
        // Mask 24 is 8+16, so the given iconId is kept while cancelable becomes true and the
        // OK-handling flag false.
        return Companion.newInstance(companion, title, content, iconId, true, false, 24);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {}

        // Bits of mask select the default values of the optional parameters.
        public static GenericAlertDialog newInstance(GenericAlertDialog.Companion companion, String title, String content, int iconId, boolean isCancelable, boolean handleOnOkClick, int mask) {
            int icon = (mask & 4) != 0 ? 0 : iconId;
            boolean cancelable = (mask & 8) != 0 ? true : isCancelable;
            boolean handleOk = (mask & 0x10) != 0 ? false : handleOnOkClick;
            GenericAlertDialog dialog = new GenericAlertDialog();
            Pair[] args = new Pair[]{new Pair<>("ARG_TITLE", title), new Pair<>("ARG_CONTENT", content), new Pair<>("ARG_IS_CANCELABLE", cancelable), new Pair<>("ARG_HANDLE_ON_OK_CLICK", handleOk), new Pair<>("ARG_ICON_ID", icon)};
            dialog.setArguments(BundleKt.bundleOf(args));
            return dialog;
        }
    }

}
