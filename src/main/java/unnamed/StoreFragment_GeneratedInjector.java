/*
 * Lets the DI component inject StoreFragment's members.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment;

public interface StoreFragment_GeneratedInjector {
    void injectStoreFragment(StoreFragment fragment);
}
