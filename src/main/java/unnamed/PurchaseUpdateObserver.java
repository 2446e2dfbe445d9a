/*
 * Observes the list of purchases and sets the adapter's hasLifetimePurchase flag when any
 * purchase's first SKU matches an owner item marked lifetime. The adapter is then redrawn, and the
 * full list is passed on to the owner's handlePurchases. The flag is recomputed from each new
 * list, so it turns false again when no lifetime purchase remains.
 */
package unnamed;

import androidx.lifecycle.Observer;

import co.solvaza.library.objects.IAPItem;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateObserver implements Observer<List<Purchase>> {
    public final BillingStateHandler owner;

    public PurchaseUpdateObserver(BillingStateHandler billingStateHandler) {
        this.owner = billingStateHandler;
    }

    @Override
    public final void onChanged(List<Purchase> list) {
        Object value;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        boolean lifetimeOwned = false;
        // The loop stops at the first purchase with a matching lifetime item and leaves it in
        // value; if none match, value is null.
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                value = null;
                break;
            }
            value = iterator.next();
            Purchase purchase = (Purchase) value;
            Iterable<IAPItem> iterable = this.owner.iapItems;
            Collection matchingItems = new ArrayList();
            for (IAPItem item : iterable) {
                // Only the purchase's first SKU is compared with each item's id.
                if (Intrinsics.areEqual(item.getItem(), purchase.getSkus().get(0)) && item.isLifetime()) {
                    matchingItems.add(item);
                }
            }
            if (!matchingItems.isEmpty()) {
                break;
            }
        }
        DataSource<?> adapter = this.owner.adapter;
        if (value != null) {
            lifetimeOwned = true;
        }
        // The flag is set before notifyDataSetChanged so that rebound rows read the new value.
        adapter.hasLifetimePurchase = lifetimeOwned;
        adapter.notifyDataSetChanged();
        this.owner.handlePurchases(list);
    }
}
