/*
 * Takes product details from BillingStateHandler and rewrites the store's terms text from a remote
 * template. onSkuDetailsLoaded splits the shown products into subscriptions (type "subs") and the
 * first one-time product (type "inapp"). It drops template lines whose placeholders would have no
 * value, joins the remaining lines with newlines, and substitutes %{subCount}, %{subList},
 * %{lifetimeName} and %{lifetimePrice}. onPurchasesUpdated only checks its argument.
 */
package com.solrilin.podcastmaker.ui.settings.storeview;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.views.base.CommonBaseActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solrilin.podcastmaker.databinding.ActivityMainBinding;
import com.solrilin.podcastmaker.databinding.FragmentStoreBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.BillingManager;
import unnamed.BillingStateHandler;
import unnamed.ContextUtils;
import unnamed.ExtensionsKt;
import unnamed.RemoteConfig;
import unnamed.Sku;
import unnamed.SkuDetailsState;

public final class StoreSkuTextUpdater extends BillingStateHandler {
    public final StoreFragment storeFragment;

    public StoreSkuTextUpdater(StoreFragment fragment, CommonBaseActivity<ActivityMainBinding> activity, BillingManager billingManager, SkuDetailsState skuDetailsState, boolean autoLoad, RecyclerView recyclerView) {
        super(activity, billingManager, skuDetailsState, autoLoad, false, recyclerView, "StoreView", "", false, "MainView->SettingView", MapsKt.emptyMap());
        this.storeFragment = fragment;
    }

    @Override
    public void onSkuDetailsLoaded(@NonNull List<SkuInfo> fullSkuDetails, @NonNull List<SkuInfo> showingSkuDetails) {
        Intrinsics.checkNotNullParameter(fullSkuDetails, "fullSkuDetails");
        Intrinsics.checkNotNullParameter(showingSkuDetails, "showingSkuDetails");

        // Holds every subscription among the shown products, in their shown order.
        List<SkuInfo> subList = new ArrayList<>();

        for (Object element : showingSkuDetails) {
            if (Intrinsics.areEqual(((SkuInfo) element).getSku().skuDetails.getType(), "subs"))
                subList.add((SkuInfo) element);
        }

        // Only the first in-app product is kept; any later one is ignored.
        SkuInfo lifetimeInfo = null;
        for (SkuInfo skuInfo : showingSkuDetails) {
            if (Intrinsics.areEqual(skuInfo.getSku().skuDetails.getType(), "inapp")) {
                lifetimeInfo = skuInfo;
                break;
            }
        }

        FragmentStoreBinding binding = (FragmentStoreBinding) storeFragment.binding;
        TextView termTextView = binding == null ? null : binding.termTextView;
        // When the binding or its text view is absent, the template is not read and nothing is
        // updated.
        if (termTextView != null) {
            // The template is the second value of RemoteConfig.termAndConditions, a JSON array of
            // strings with one text line per element.
            List<String> termTexts = ExtensionsKt.mapJsonArray(ExtensionsKt.toJsonArray((String) RemoteConfig.termAndConditions.getSecond()), JsonStringMapper.INSTANCE);
            List<String> subTexts = new ArrayList<>();

            for (String it :
                    termTexts) {
                String upperText = it.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperText, "(this as java.lang.String).toUpperCase(locale)");
                String upperKey = "%{subCount}".toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperKey, "(this as java.lang.String).toUpperCase(locale)");

                // A line is dropped only when it mentions %{subCount} in any letter case and there
                // are no subscriptions. For example, with 0 subscriptions "Choose from %{SUBCOUNT}
                // plans" is removed; with 2 it stays.
                if (!(StringsKt.contains(upperText, upperKey, false) && subList.isEmpty())) {
                    subTexts.add(it);
                }
            }

            List<String> subPriceTexts = new ArrayList<>();

            for (String it:
                 subTexts) {
                String upperText = it.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperText, "(this as java.lang.String).toUpperCase(locale)");
                String upperKey = "%{lifetimePrice}".toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperKey, "(this as java.lang.String).toUpperCase(locale)");
                // The same rule applied to %{lifetimePrice}: such a line is dropped only when no
                // in-app product exists.
                boolean flag = StringsKt.contains(upperText, upperKey, false) && lifetimeInfo == null;
                if (!flag) {
                    subPriceTexts.add(it);
                }
            }

            // A limit of -1 means every kept line is joined and none is cut off.
            String haveFinalSubPriceTexts = CollectionsKt.joinToString(subPriceTexts, "\n", "", "", -1, "...", null);


            // Replacement matches the placeholder's exact case. For example, 3 subscriptions turn
            // "%{subCount}" into "3".
            String text = StringsKt.replace(haveFinalSubPriceTexts, "%{subCount}", String.valueOf(subList.size()), false);

            // collectionSizeOrDefault only presizes the list.
            List<String> subDescriptions = new ArrayList<>(ContextUtils.collectionSizeOrDefault(subList, 10));
            for (SkuInfo skuInfo :
                    subList) {
                // Each entry reads "Name (CODE PRICE)", for example "Monthly (USD 4.99)".
                subDescriptions.add(skuInfo.getDisplayName() + " (" + skuInfo.getSku().skuDetails.getPriceCurrencyCode() + " " + skuInfo.getSku().skuDetails.getPrice() + ')');
            }
            // The entries are joined with ", ", giving for example "Monthly (USD 4.99), Yearly
            // (USD 29.99)".
            text = StringsKt.replace(text, "%{subList}", CollectionsKt.joinToString(subDescriptions, ", ", "", "", -1, "...", null), false);
            String lifeTimeName = "";
            if (lifetimeInfo != null)
                lifeTimeName = lifetimeInfo.getDisplayName();

            // Becomes empty when there is no in-app product or its display name is null.
            text = StringsKt.replace(text, "%{lifetimeName}", lifeTimeName == null ? "" : lifeTimeName, false);

            Sku lifetimeSku = lifetimeInfo != null ? lifetimeInfo.getSku() : null;
            SkuDetails lifetimeDetails = lifetimeSku != null ? lifetimeSku.skuDetails : null;
            String currencyCode = lifetimeDetails != null ? lifetimeDetails.getPriceCurrencyCode() : null;
            StringBuilder builder = new StringBuilder();
            // The space is always appended, so with no in-app product the price text is a single
            // space; with one it reads for example "USD 9.99".
            builder.append(currencyCode == null ? "" : currencyCode).append(' ');
            String price = lifetimeDetails != null ? lifetimeDetails.getPrice() : null;
            String lifetimePrice = builder.append(price == null ? "" : price).toString();

            text = StringsKt.replace(text, "%{lifetimePrice}", lifetimePrice, false);

            termTextView.setText(text);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull List<? extends Purchase> purchaseList) {
        // Purchase updates are not used here beyond the null check.
        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
    }
}
