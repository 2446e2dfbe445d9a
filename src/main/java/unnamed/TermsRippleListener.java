/*
 * Opens the terms page from the direct store. It acts when the ripple animation of the tapped view
 * completes, not at the moment of the tap.
 */
package unnamed;

import com.andexert.library.RippleView;
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;

/**
 * The terms link of the direct store.
 */
public final class TermsRippleListener implements RippleView.OnRippleCompleteListener {
    public final DirectStoreOneActivity activity;

    public TermsRippleListener(DirectStoreOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView view) {
        // The activity itself serves as the context for opening the link.
        AppUtilsKt.openUrl(this.activity, StoreLinks.TERMS_URL, "Open Term And Conditions");
    }
}
