/*
 * Observes the list of available SKUs and fills the store adapter with SkuInfo entries. It parses
 * a store config and an IAP item list, orders the SKUs by the config's item ids, drops ids that
 * have no matching SKU, then pairs each remaining SKU with the IAP item whose id equals the SKU's
 * id. The adapter receives the pairs in config order.
 */
package unnamed;

import androidx.lifecycle.Observer;

import co.solvaza.library.objects.IAPItem;
import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.objects.StoreConfigItem;
import co.solvaza.library.views.store.CommonStoreFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SkuListCallback implements Observer<List<Sku>> {
    public final CommonStoreFragment fragment;
    public final StoreItemAdapter adapter;

    public SkuListCallback(CommonStoreFragment commonStoreFragment, StoreItemAdapter storeItemAdapter) {
        this.fragment = commonStoreFragment;
        this.adapter = storeItemAdapter;
    }

    @Override
    public final void onChanged(List<Sku> result) {
        Object obj;
        CommonStoreFragment this$0 = this.fragment;
        StoreItemAdapter adapter = this.adapter;
        List<Sku> it = result;
        int i = CommonStoreFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        ExtensionsKt.logMessage$default(Intrinsics.stringPlus("Sku list ", Integer.valueOf(it.size())), null, 1);
        StoreConfigItem storeConfig = StoreConfigItem.Companion.parse("");
        IAPItem.Companion companion = IAPItem.Companion;
        Iterable<IAPItem> items = companion.parseItems("");
        Iterable configItems = storeConfig == null ? null : storeConfig.getItems();
        // Without a store config or its items, the loop runs over an empty list instead of null.
        if (configItems == null) {
            configItems = CollectionsKt.emptyList();
        }
        // One slot per config id, and the inner search leaves null where no SKU matches: ids [a,
        // b, c] with SKUs for a and c give [a, null, c].
        ArrayList matchedSkus = new ArrayList(CollectionsKt.collectionSizeOrDefault(configItems, 10));
        Iterator configIterator = configItems.iterator();
        while (configIterator.hasNext()) {
            String itemId = (String) configIterator.next();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // A linear search over all SKUs for each config id, so the work grows as ids times
            // SKUs.
            Iterator<Sku> skuIterator = it.iterator();
            while (true) {
                if (!skuIterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = skuIterator.next();
                // The first SKU whose id equals the config id wins, so any later duplicate SKU is
                // ignored.
                if (Intrinsics.areEqual(((Sku) obj).skuDetails.getSku(), itemId)) {
                    break;
                }
            }
            matchedSkus.add((Sku) obj);
        }
        Intrinsics.checkNotNullParameter(matchedSkus, "$this$filterNotNull");
        // Removes the nulls and keeps config order, so [a, null, c] becomes [a, c].
        ArrayList skus = new ArrayList();
        Intrinsics.checkNotNullParameter(matchedSkus, "$this$filterNotNullTo");
        Intrinsics.checkNotNullParameter(skus, "destination");
        for (Object element : matchedSkus) {
            if (element != null) {
                skus.add(element);
            }
        }
        ArrayList skuInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(skus, 10));
        Iterator skusIterator = skus.iterator();
        while (skusIterator.hasNext()) {
            Sku sku = (Sku) skusIterator.next();
            Iterator<IAPItem> iapIterator = items.iterator();
            while (true) {
                if (!iapIterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iapIterator.next();
                if (Intrinsics.areEqual(((IAPItem) obj).getItem(), sku.skuDetails.getSku())) {
                    break;
                }
            }
            // Each kept SKU must have an IAP item with the same id; if none exists this check
            // throws and the adapter isn't updated.
            Intrinsics.checkNotNull(obj);
            skuInfos.add(new SkuInfo(sku, (IAPItem) obj));
        }
        // Each change of the observed list hands the adapter a newly built list.
        adapter.setItems(skuInfos);
    }
}
