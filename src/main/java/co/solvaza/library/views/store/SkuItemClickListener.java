/*
 * Handles taps on store items and starts a purchase only if the tapped SKU has no auto-renewing
 * purchase. It filters the item's own purchases for auto-renewing ones. If there are none and the
 * adapter is not processing, it takes the first auto-renewing purchase in the view model's current
 * list. It then launches the billing flow for the tapped SKU with that purchase's first SKU id, or
 * null for lifetime SKUs.
 */
package co.solvaza.library.views.store;

import androidx.fragment.app.FragmentActivity;

import co.solvaza.library.objects.SkuInfo;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import unnamed.Sku;
import unnamed.StoreItemAdapter;
import unnamed.StoreViewModel;

public final class SkuItemClickListener extends Lambda<Unit> implements Function2<Integer, SkuInfo, Unit> {

    public final /* synthetic */ StoreItemAdapter adapter;
    public final /* synthetic */ CommonStoreFragment fragment;

    public SkuItemClickListener(StoreItemAdapter adapter, CommonStoreFragment fragment) {
        super(2);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer integer, SkuInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");

        Iterable<? extends Purchase> purchases = item.getSku().purchases;
        ArrayList<Purchase> matchingPurchases;
        // A null purchase list and an empty filter result both lead to the purchase branch below.
        if (purchases == null) {
            matchingPurchases = null;
        } else {
            matchingPurchases = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (purchase.isAutoRenewing()) {
                    matchingPurchases.add(purchase);
                }
            }
        }

        if (matchingPurchases == null || matchingPurchases.isEmpty()) {
            // Taps are ignored while the adapter's processing flag is set.
            if (!adapter.isProcessing) {
                StoreViewModel viewModel = fragment.getViewModel();
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Sku sku = item.getSku();
                // A null LiveData value counts as no purchases, so the loop finds nothing and the
                // id stays null.
                List<Purchase> currentPurchases = (List<Purchase>) viewModel.purchasesLiveData.getValue();
                Iterator iterator = (currentPurchases == null ? CollectionsKt.<Purchase>emptyList() : currentPurchases).iterator();
                Purchase currentPurchase = null;
                while (iterator.hasNext()) {
                    Purchase candidate = (Purchase) iterator.next();
                    if (candidate.isAutoRenewing()) {
                        currentPurchase = candidate;
                        break;
                    }
                }
                // Uses the first SKU id of the auto-renewing purchase found; null when there is
                // none.
                String purchaseToken = currentPurchase == null ? null : currentPurchase.getSkus().get(0);
                String skuId = sku.skuDetails.getSku();
                Intrinsics.checkNotNullExpressionValue(skuId, "skuDetails.skuDetails.sku");
                // Upper-casing both sides with Locale.ROOT makes the case-sensitive contains check
                // ignore case. For example, "pro_Lifetime" becomes "PRO_LIFETIME", which contains
                // "LIFETIME".
                String upperSkuId = skuId.toUpperCase(Locale.ROOT);
                String upperLifetime = "lifetime".toUpperCase(Locale.ROOT);
                // Lifetime SKUs always launch with null. Any other SKU passes the found id, or
                // null, through unchanged.
                if (StringsKt.contains(upperSkuId, upperLifetime, false) && purchaseToken != null) {
                    viewModel.billingHelper.launchBillingFlow(activity, sku, null);
                } else {
                    viewModel.billingHelper.launchBillingFlow(activity, sku, purchaseToken);
                }
            }
        } else {
            // An item that already has an auto-renewing purchase starts no billing flow; only a
            // null check on the fragment runs.
            Objects.requireNonNull(fragment);
        }

        return Unit.INSTANCE;
    }
}
