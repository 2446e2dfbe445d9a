package unnamed;

import co.solvaza.library.objects.SkuInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The product list of a store screen, filled by its BillingStateHandler. hasLifetimePurchase is
 * set when a lifetime product is owned; onPurchase buys a product (id, item).
 */
public abstract class DataSource<T> extends ProductAdapter<T> {
    public boolean hasLifetimePurchase;
    public Function2<String, SkuInfo, Unit> onPurchase;

    public DataSource(int layoutRes) {
        // The list starts empty; the store screen's BillingStateHandler fills it later.
        super(new ArrayList<T>(), layoutRes);
    }

    /** True when the billing client reported a purchase of the product. */
    public static boolean isPurchased(Sku sku) {
        List<?> purchases = sku.purchases;
        // A null purchase list counts as not purchased, as does an empty one.
        return purchases != null && !purchases.isEmpty();
    }
}
