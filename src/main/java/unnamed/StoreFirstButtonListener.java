/*
 * Opens StoreLinks.PRIVACY_POLICY_URL from the store screen through AppUtilsKt.openUrl.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment;

/**
 * The privacy policy button of the store screen.
 */
public final class StoreFirstButtonListener implements View.OnClickListener {
    public final StoreFragment fragment;

    public StoreFirstButtonListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws once the fragment is detached, so the click must arrive while the
        // fragment is attached.
        AppUtilsKt.openUrl(this.fragment.requireContext(), StoreLinks.PRIVACY_POLICY_URL, "Open Privacy Policy");
    }
}
