package unnamed;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * A product as the billing client describes it, with the purchases of it the client reported.
 */
public final class Sku {
    public final SkuDetails skuDetails;
    /**
     * Not final, so the purchases can be swapped while the details stay fixed.
     */
    public List<Purchase> purchases;

    public Sku(SkuDetails skuDetails, List<Purchase> purchases) {
        this.skuDetails = skuDetails;
        this.purchases = purchases;
    }
}
