package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * Lets the back key close a loading dialog (LoadingDialogFragment, LoadingView); every other key is left to the dialog.
 */
public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final DialogFragment fragment;

    public DismissKeyListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Keys other than back return false so the dialog handles them.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Back is consumed on both down and up, but only the up closes, so one press dismisses
        // once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismissAllowingStateLoss();
        }
        return true;
    }
}
