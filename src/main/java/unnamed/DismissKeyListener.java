package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment;

/**
 * Lets the back key close the loading dialog; every other key is left to the dialog.
 */
public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final LoadingDialogFragment fragment;

    public DismissKeyListener(LoadingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismissAllowingStateLoss();
        }
        return true;
    }
}
