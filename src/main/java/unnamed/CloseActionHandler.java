package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import co.solvaza.library.views.BaseApplication;

/**
 * Stateless singleton that refreshes billing whenever a started screen returns its result.
 */
public final class CloseActionHandler implements ActivityResultCallback<ActivityResult> {
    public static final CloseActionHandler INSTANCE = new CloseActionHandler();

    @Override
    public final void onActivityResult(ActivityResult event) {
        ActivityResult it = event;
        BaseApplication.getInstance().getBillingManager().refreshPurchases();
    }
}
