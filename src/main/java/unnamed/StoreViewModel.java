/*
 * Exposes the billing manager's product and purchase streams to the store screen.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The library store screen's view of the billing manager: its products and purchases.
 */
public final class StoreViewModel extends ViewModel {
    public final BillingManager billingHelper;
    public final LiveData<List<Sku>> skuDetailsLiveData;
    public final LiveData<List<Purchase>> purchasesLiveData;

    public StoreViewModel(BillingManager billingHelper) {
        this.billingHelper = billingHelper;
        // These fields hold the manager's own LiveData objects. The screen therefore sees every
        // value the manager posts, and it keeps them across configuration changes along with the
        // view model.
        this.skuDetailsLiveData = billingHelper.skuDetailsLiveData;
        this.purchasesLiveData = billingHelper.purchasesLiveData;
    }
}
