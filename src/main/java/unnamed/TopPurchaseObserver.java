/*
 * Observes the purchase list and marks the store adapter as lifetime-purchased when any purchase's
 * first sku is "lifetime", then refreshes the whole adapter.
 */
package unnamed;

import androidx.lifecycle.Observer;

import co.solvaza.library.views.store.CommonStoreFragment;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopPurchaseObserver implements Observer<List<Purchase>> {
    public final StoreItemAdapter adapter;

    public TopPurchaseObserver(StoreItemAdapter storeAdapter) {
        this.adapter = storeAdapter;
    }

    @Override
    public final void onChanged(List<Purchase> obj) {
        StoreItemAdapter storeAdapter = this.adapter;
        Iterable iterable = obj;
        int i = CommonStoreFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(storeAdapter, "$adapter");
        Intrinsics.checkNotNullExpressionValue(iterable, "it");
        // Stops at the first purchase whose sku equals "lifetime". An empty list leaves found
        // null.
        Iterator iterator = iterable.iterator();
        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            } else {
                found = iterator.next();
                // Only the first sku of each purchase is compared, and later skus are ignored.
                if (Intrinsics.areEqual(((Purchase) found).getSkus().get(0), "lifetime")) {
                    break;
                }
            }
        }
        // Recomputed from the full list on every change, so the flag turns false again when no
        // lifetime purchase remains. notifyDataSetChanged then redraws every row.
        storeAdapter.lifetimePurchased = found != null;
        storeAdapter.notifyDataSetChanged();
    }
}
