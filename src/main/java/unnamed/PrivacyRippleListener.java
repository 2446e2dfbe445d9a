/*
 * Opens the privacy policy link from the direct store screen when the ripple animation finishes,
 * using the activity as the context.
 */
package unnamed;

import com.andexert.library.RippleView;
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;

/**
 * The privacy policy link of the direct store.
 */
public final class PrivacyRippleListener implements RippleView.OnRippleCompleteListener {
    public final DirectStoreOneActivity activity;

    public PrivacyRippleListener(DirectStoreOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView view) {
        AppUtilsKt.openUrl(this.activity, StoreLinks.PRIVACY_POLICY_URL, "Open Privacy Policy");
    }
}
