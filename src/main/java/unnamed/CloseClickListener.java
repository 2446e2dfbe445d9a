package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A close button leaves the screen the way the back key does, so the screen's own back handling
 * (a quit confirmation, for example) applies.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Goes through onBackPressed, not finish, so any override of back handling runs first.
        activity.onBackPressed();
    }
}
