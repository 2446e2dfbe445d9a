package unnamed;

import android.content.DialogInterface;

/** Closes the dialog and does nothing else. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * This is empty on purpose, since the dialog closes itself after a button click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
