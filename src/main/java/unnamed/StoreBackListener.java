/*
 * Closes the store screen by popping the fragment's navigation back stack.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;

import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment;

/**
 * The close button of the store screen: back to the settings list.
 */
public final class StoreBackListener implements View.OnClickListener {
    public final StoreFragment fragment;

    public StoreBackListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavController navController = AppUtilsKt.findNavControllerOrNull(this.fragment);
        // The lookup gives null when the fragment has no navigation controller. The click then
        // does nothing instead of throwing.
        if (navController != null) {
            navController.popBackStack();
        }
    }
}
