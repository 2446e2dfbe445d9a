/*
 * Base for store screens that list purchasable products and build their description text from
 * remote config. onCreate logs which trigger opened the screen, attaches the product adapter and
 * fills it from the DS_ITEMS config, and sets up the ripple view. When product details load, the
 * description template's placeholders are filled with the subscription count, subscription names
 * and prices, and the lifetime product's name and price. Lines about a product kind that is
 * missing are dropped. Any non-empty purchase update closes the screen, and subclasses supply the
 * views and the adapter.
 */
package com.solrilin.podcastmaker.base;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.views.directStore.CommonDirectStoreActivity;

import com.andexert.library.RippleView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.viewbinding.ViewBinding;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import unnamed.ClickListener;
import unnamed.ContextUtils;
import unnamed.DirectStoreAdapter;
import unnamed.DsAtLaunchEvent;
import unnamed.DsBannerEvent;
import unnamed.DsCrownEvent;
import unnamed.ExtensionsKt;
import unnamed.LimitFeature;
import unnamed.LimitFeatureEvent;
import unnamed.MaxEpisodeEvent;
import unnamed.ProductAdapter;
import unnamed.RemoteConfig;
import unnamed.RippleCompleteListener;
import unnamed.Sku;

public abstract class BaseDirectStoreActivity<T extends ViewBinding> extends
        CommonDirectStoreActivity<T> {

    /**
     * Passed to ProductAdapter.attachTo when the product list has no layout manager yet.
     */
    public static final int DEFAULT_STATE = 0;

    public BaseDirectStoreActivity( Class<T> clazz) {
        super(clazz);
        Intrinsics.checkNotNullParameter(clazz,"clazz");
    }

    /**
     * Returns the binding held by the base class.
     */
    public T getBinding() {
        return getViewbinding();
    }

    public abstract AppCompatTextView getPriceView();

    public abstract AppCompatTextView getContinueButton();

    /**
     * getAdapter and getRecyclerView2 may return null. A null adapter skips all list setup in
     * onCreate, and a null list skips only attaching the adapter.
     */
    public abstract DirectStoreAdapter getAdapter();

    public abstract RecyclerView getRecyclerView2();

    public abstract RippleView getRippleView();

    /**
     * Any purchase in the update closes the screen; an empty list keeps it open.
     */
    @Override
    public void onPurchasesUpdated( List<? extends Purchase> purchaseList) {
        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
        if (!purchaseList.isEmpty()) {
            this.finish();
        }
    }

    /**
     * Sorts the shown products by type: every 'subs' product is collected, and the first 'inapp'
     * product becomes the lifetime product, or null if there is none. fullSkuDetail is only
     * null-checked here.
     */
    @Override
    public void onSkuDetailsLoaded(  List<SkuInfo> fullSkuDetail,   List<SkuInfo> showingSkuDetail) {
        Intrinsics.checkNotNullParameter(fullSkuDetail, "fullSkuDetail");
        Intrinsics.checkNotNullParameter(showingSkuDetail, "showingSkuDetail");
        List subsList = new ArrayList();
        Iterator skuIterator = showingSkuDetail.iterator();

        while(skuIterator.hasNext()) {
            Object element = skuIterator.next();
            SkuInfo it = (SkuInfo)element;
            if (Intrinsics.areEqual(it.getSku().skuDetails.getType(), "subs")) {
                subsList.add(element);
            }
        }

        // The loop stops at the first 'inapp' product; if the iterator runs out first, found is
        // set to null.
        Iterator inappIterator = showingSkuDetail.iterator();

        Object found;
        do {
            if (!inappIterator.hasNext()) {
                found = null;
                break;
            }

            found = inappIterator.next();

        } while(!Intrinsics.areEqual(((SkuInfo)found).getSku().skuDetails.getType(), "inapp"));

        SkuInfo lifetimeSku = (SkuInfo)found;
        AppCompatTextView priceView = this.getPriceView();
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        // The description config is a JSON array of strings, one per line of text. Casting a
        // non-string config value to String throws.
        Object description = RemoteConfig.DS_DESCRIPTION.getSecond();
        Intrinsics.checkNotNullParameter(description, "<this>");
        List lines = ExtensionsKt.mapJsonArray(ExtensionsKt.toJsonArray((String) description), (Function1) item -> {
            JsonElement json = (JsonElement) item;
            Intrinsics.checkNotNullParameter(json, "it");
            return json.getAsString();
        });

        // Lines with the subscription count only show when there are subscriptions
        List filteredLines = new ArrayList();
        Iterator lineIterator = lines.iterator();

        while(lineIterator.hasNext()) {
            Object line = lineIterator.next();
            String it = (String)line;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperLine = it.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperLine, "(this as java.lang.String).toUpperCase(locale)");
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            // Both sides are upper-cased with the root locale, so the match ignores case; for
            // example, a line containing %{SUBCOUNT} is also dropped when there are no
            // subscriptions.
            String upperKey = "%{subCount}".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperKey, "(this as java.lang.String).toUpperCase(locale)");
            if (StringsKt.contains(upperLine, upperKey, false) && subsList.isEmpty()) {
            } else {
                filteredLines.add(line);
            }
        }

        // Lines with the lifetime price only show when there is a lifetime product
        List visibleLines = new ArrayList();
        for (Object line : filteredLines) {
            String it = (String)line;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperLine = it.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperLine, "(this as java.lang.String).toUpperCase(locale)");
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperKey = "%{lifetimePrice}".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperKey, "(this as java.lang.String).toUpperCase(locale)");
            // A line is kept unless it mentions the lifetime price and there is no lifetime
            // product.
            if (!(StringsKt.contains(upperLine, upperKey, false) && lifetimeSku == null)) {
                visibleLines.add(line);
            }
        }

        // The visible lines are joined with newlines (a limit of -1 means no truncation), then
        // %{subCount} is replaced with the number of subscriptions. For example, two subscriptions
        // turn '%{subCount} plans' into '2 plans'.
        String text = StringsKt.replace(CollectionsKt.joinToString(visibleLines, "\n", "", "", -1, "...", null), "%{subCount}", String.valueOf(subsList.size()), false);
        // The capacity is the subscription count, or 10 if that size cannot be read.
        List subNames = new ArrayList(ContextUtils.collectionSizeOrDefault(subsList, 10));
        for (Object item : subsList) {
            SkuInfo it = (SkuInfo)item;
            // Each entry reads as display name, then currency and price in parentheses.
            subNames.add(it.getDisplayName() + " (" + it.getSku().skuDetails.getPriceCurrencyCode() + " " + it.getSku().skuDetails.getPrice() + ')');
        }

        // %{subList} becomes the entries joined by a comma and a space, for example 'Monthly (USD
        // 1.99), Yearly (USD 9.99)'.
        text = StringsKt.replace(text, "%{subList}", CollectionsKt.joinToString(subNames, ", ", "", "", -1, "...", null), false);
        String lifetimeName;
        if (lifetimeSku == null) {
            lifetimeName = null;
        } else {
            lifetimeName = lifetimeSku.getDisplayName();
        }
        // Without a lifetime product, the name placeholder becomes an empty string.
        text = StringsKt.replace(text, "%{lifetimeName}", lifetimeName == null ? "" : lifetimeName, false);

        // The lifetime price text is the currency code, a space, then the formatted price, for
        // example 'USD 4.99'. Without a lifetime product it is a single space.
        StringBuilder priceBuilder = new StringBuilder();
        Sku sku;
        SkuDetails skuDetails;
        String price;
        if (lifetimeSku != null && (sku = lifetimeSku.getSku()) != null && (skuDetails = sku.skuDetails) != null) {
            price = skuDetails.getPriceCurrencyCode();
        } else {
            price = null;
        }
        priceBuilder = priceBuilder.append(price == null ? "" : price).append(' ');
        Sku sku2;
        SkuDetails skuDetails2;
        String currency;
        if (lifetimeSku != null && (sku2 = lifetimeSku.getSku()) != null && (skuDetails2 = sku2.skuDetails) != null) {
            currency = skuDetails2.getPrice();
        } else {
            currency = null;
        }

        // The continue button gets its click listener only here, so it stays unwired until product
        // details have loaded.
        priceView.setText(StringsKt.replace(text, "%{lifetimePrice}", priceBuilder.append(currency != null ? currency : "").toString(), false));
        this.getContinueButton().setOnClickListener(new ClickListener(this));
    }

    @Override
    public boolean isAudioEditActivity() {
        return true;
    }

    @Override
    public boolean isSubscriptionMode() {
        return false;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Triggers are logged only on a fresh start, so recreating the activity from saved state
        // does not log the same trigger again.
        if (savedInstanceState == null) {
            String condition = this.getIntent().getStringExtra("KEY_DS_CONDITION");
            if (condition != null) {
                // A missing or unrecognized condition logs nothing.
                switch (condition) {
                    case "LIMIT_FEATURE_ECHO":
                        ExtensionsKt.logEvent(new LimitFeatureEvent(LimitFeature.echo));
                        break;
                    case "LIMIT_FEATURE_TRIM":
                        ExtensionsKt.logEvent(new LimitFeatureEvent(LimitFeature.trim));
                        break;
                    case "LIMIT_FEATURE_REVERB":
                        ExtensionsKt.logEvent(new LimitFeatureEvent(LimitFeature.reverb));
                        break;
                    case "LIMIT_FEATURE_NOISE_CANCELLING":
                        ExtensionsKt.logEvent(new LimitFeatureEvent(LimitFeature.noise_cancelling));
                        break;
                    case "LIMIT_FEATURE_EQUALIZER":
                        ExtensionsKt.logEvent(new LimitFeatureEvent(LimitFeature.equalizer));
                        break;
                    case "MAX_EPISODE_CLICK":
                        ExtensionsKt.logEvent(new MaxEpisodeEvent());
                        break;
                    case "DS_AT_LAUNCH":
                        ExtensionsKt.logEvent(new DsAtLaunchEvent());
                        break;
                    case "DS_BANNER":
                        ExtensionsKt.logEvent(new DsBannerEvent());
                        break;
                    case "LIMIT_FEATURE_SPLIT":
                        ExtensionsKt.logEvent(new LimitFeatureEvent(LimitFeature.split));
                        break;
                    case "DS_CROWN":
                        ExtensionsKt.logEvent(new DsCrownEvent());
                        break;
                }
            }
        }

        this.getWindow().setStatusBarColor(ExtensionsKt.getColorCompat(this, com.solrilin.podcastmaker.R.color.background_screen));
        DirectStoreAdapter adapter = this.getAdapter();
        if (adapter != null) {
            RecyclerView recyclerView2 = this.getRecyclerView2();
            if (recyclerView2 != null) {
                // A list without a layout manager goes through ProductAdapter.attachTo; a list
                // that already has one just gets the adapter.
                if (recyclerView2.getLayoutManager() == null) {
                    ProductAdapter.attachTo(adapter, recyclerView2, DEFAULT_STATE, 2, null);
                } else {
                    recyclerView2.setAdapter(adapter);
                }
            }

            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            Object dsItems = RemoteConfig.DS_ITEMS.getSecond();
            Intrinsics.checkNotNullParameter(dsItems, "<this>");

            // DS_ITEMS is parsed as a JSON array, and each element is read by index as a string
            // into a mutable list. For example, ["a","b"] gives the items a and b.
            JsonArray array = JsonParser.parseString((String) dsItems).getAsJsonArray();
            Iterable indices = RangesKt.until(0, array.size());
            Collection items = new ArrayList(ContextUtils.collectionSizeOrDefault(indices, 10));
            Iterator indexIterator = indices.iterator();

            while(indexIterator.hasNext()) {
                int index = ((IntIterator)indexIterator).nextInt();
                items.add(array.get(index).getAsString());
            }

            adapter.setItems(CollectionsKt.toMutableList(items));
        }

        // The ripple listener is set whether or not an adapter exists.
        this.getRippleView().setOnRippleCompleteListener(new RippleCompleteListener(this));
    }
}
