package unnamed;

import co.solvaza.library.views.store.CommonStoreFragment;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

public final class TopPurchaseObserver implements ValueObserver {
    public final StoreAdapter adapter;

    public TopPurchaseObserver(StoreAdapter storeAdapter) {
        this.adapter = storeAdapter;
    }

    @Override
    public final void onValue(Object obj) {
        StoreAdapter storeAdapter = this.adapter;
        Iterable iterable = (List) obj;
        int i = CommonStoreFragment.INITIAL_VALUE;
        Intrinsics.e(storeAdapter, "$adapter");
        Intrinsics.d(iterable, "it");
        // Stops at the first purchase whose b() equals "lifetime". An empty list leaves found
        // null.
        Iterator iterator = iterable.iterator();
        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            } else {
                found = iterator.next();
                if (Intrinsics.areEqual(((Purchase) found).b(), "lifetime")) {
                    break;
                }
            }
        }
        // Any such purchase marks lifetime as owned. The whole list is then redrawn.
        storeAdapter.lifetimePurchased = found != null;
        storeAdapter.notifyDataSetChanged();
    }
}
