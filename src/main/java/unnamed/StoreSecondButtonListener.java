/*
 * Opens StoreLinks.TERMS_URL from the store screen through AppUtilsKt.openUrl.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment;

/**
 * The terms button of the store screen.
 */
public final class StoreSecondButtonListener implements View.OnClickListener {
    public final StoreFragment fragment;

    public StoreSecondButtonListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws once the fragment is detached, so this only works while the
        // fragment is attached.
        AppUtilsKt.openUrl(this.fragment.requireContext(), StoreLinks.TERMS_URL, "Open Term And Conditions");
    }
}
