/*
 * Closes the direct-store screen from its close button: the activity finishes when the ripple
 * animation reports completion, not on the touch itself.
 */
package unnamed;

import com.andexert.library.RippleView;
import com.solrilin.podcastmaker.base.BaseDirectStoreActivity;

/**
 * The close button of the direct store.
 */
public final class RippleCompleteListener implements RippleView.OnRippleCompleteListener {
    public final BaseDirectStoreActivity<?> activity;

    public RippleCompleteListener(BaseDirectStoreActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView view) {
        this.activity.finish();
    }
}
