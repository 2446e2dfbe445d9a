package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.objects.IAPItem;
import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.objects.StoreConfigItem;
import co.solvaza.library.views.base.CommonBaseActivity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Runs a store screen's product list on the billing manager: each product the billing client
 * returns becomes a SkuInfo (with its IAP_CONFIG entry); the screen's STORE_CONFIG layout picks
 * and orders the ones shown. A tap buys the product (on a direct store the list selects it and
 * the continue button buys it through onPurchase). Purchases go to onPurchasesUpdated.
 */
public abstract class BillingStateHandler {
    public final CommonBaseActivity<?> activity;
    public final BillingManager billingManager;
    public final DataSource<SkuInfo> adapter;
    public final boolean isSubscriptionMode;
    public final boolean isDirectStore;
    public final RecyclerView recyclerView;
    public final String className;
    public final String shortClassName;
    public final boolean autoShow;
    public final String dsCondition;
    public final Map<String, String> extraInfo;
    public final List<IAPItem> iapItems;

    @SuppressWarnings("unchecked")
    public BillingStateHandler(CommonBaseActivity<?> activity, BillingManager billingManager, DataSource<?> dataSource,
                               boolean isSubscriptionMode, boolean isDirectStore, RecyclerView recyclerView,
                               String className, String shortClassName, boolean autoShow, String dsCondition,
                               Map<String, String> extraInfo) {
        this.activity = activity;
        this.billingManager = billingManager;
        // The data source must list SkuInfo items; the cast is not checked at runtime, so a wrong
        // type only fails when an item is used.
        this.adapter = (DataSource<SkuInfo>) dataSource;
        this.isSubscriptionMode = isSubscriptionMode;
        this.isDirectStore = isDirectStore;
        this.recyclerView = recyclerView;
        this.className = className;
        this.shortClassName = shortClassName;
        this.autoShow = autoShow;
        this.dsCondition = dsCondition;
        this.extraInfo = extraInfo;
        // IAP_CONFIG is parsed once, at construction; later remote config changes do not reach
        // this handler.
        this.iapItems = IAPItem.Companion.parseItems(RemoteConfig.IAP_CONFIG.getSecond().toString());
    }

    public void start() {
        if (this.recyclerView != null) {
            // Only when the screen has a list; a handler without one still receives products and
            // purchases.
            ProductAdapter.attachTo(this.adapter, this.recyclerView, RecyclerView.VERTICAL, 0, null);
        }
        // The buy callback is set on every screen; on a direct store it is the only path to a
        // purchase.
        this.adapter.onPurchase = (id, item) -> {
            purchase(item);
            return Unit.INSTANCE;
        };
        // A direct store keeps the adapter's own tap listener, so a tap there only selects.
        if (!this.isDirectStore) {
            // A tap buys the product; on an owned subscription it opens its page in the Play Store.
            this.adapter.onItemClick = (position, item) -> {
                Sku sku = item.getSku();
                if (DataSource.isPurchased(sku) && "subs".equals(sku.skuDetails.getType())) {
                    this.activity.startActivity(this.billingManager.getSubscriptionsIntent(sku.skuDetails.getSku()));
                } else {
                    purchase(item);
                }
                return Unit.INSTANCE;
            };
        }
        // Both observers follow the activity's lifecycle and stop when it is destroyed.
        this.billingManager.skuDetailsLiveData.observe(this.activity, this::onSkusChanged);
        this.billingManager.purchasesLiveData.observe(this.activity, new PurchaseUpdateObserver(this));
    }

    /** Starts the purchase flow of the product; the billing client answers through the manager. */
    public void purchase(SkuInfo item) {
        // A copy, so ds_condition stays out of the screen's own extraInfo map, which the click
        // event gets without it.
        Map<String, String> info = new LinkedHashMap<>(this.extraInfo);
        info.put("ds_condition", this.dsCondition);
        // Set before the flow is launched, so the manager holds this screen's info while the flow
        // runs.
        this.billingManager.extraInfo = info;
        ExtensionsKt.logEvent(new DsItemClickEvent(item.getSku().skuDetails.getSku(), this.dsCondition, this.extraInfo));
        this.billingManager.launchBillingFlow(this.activity, item.getSku(), null);
    }

    /**
     * Hands the purchases straight to the subclass.
     */
    public void handlePurchases(List<Purchase> purchases) {
        onPurchasesUpdated(purchases);
    }

    private void onSkusChanged(List<Sku> skus) {
        List<SkuInfo> full = new ArrayList<>();
        for (Sku sku : skus) {
            full.add(new SkuInfo(sku, findIapItem(sku.skuDetails.getSku())));
        }
        List<SkuInfo> showing = new ArrayList<>();
        // Order follows the store layout, not the billing client; an id with no matching product
        // is skipped, and each id adds at most one item.
        for (String id : storeItems()) {
            for (SkuInfo info : full) {
                if (info.getSku().skuDetails.getSku().equals(id)
                        && (!this.isSubscriptionMode || "subs".equals(info.getSku().skuDetails.getType()))) {
                    showing.add(info);
                    break;
                }
            }
        }
        this.adapter.setItems(showing);
        // Subclasses get both the full product list and the subset shown.
        onSkuDetailsLoaded(full, showing);
    }

    private IAPItem findIapItem(String id) {
        for (IAPItem item : this.iapItems) {
            if (item.getItem().equals(id)) {
                return item;
            }
        }
        // Null when IAP_CONFIG has no entry for the id; the SkuInfo is then built with null.
        return null;
    }

    /** The product ids of this screen's store layout (by class name), else of the first one. */
    private List<String> storeItems() {
        // STORE_CONFIG is parsed again on every product update, unlike IAP_CONFIG.
        List<StoreConfigItem> layouts = StoreConfigItem.Companion.parseList(RemoteConfig.STORE_CONFIG.getSecond().toString());
        for (StoreConfigItem layout : layouts) {
            // Matches either the full or the short class name.
            if (layout.getName().equals(this.className) || layout.getName().equals(this.shortClassName)) {
                return layout.getItems();
            }
        }
        // With no layout for this screen the first one is used; with no layouts at all nothing is
        // shown.
        return layouts.isEmpty() ? new ArrayList<String>() : layouts.get(0).getItems();
    }

    public abstract void onPurchasesUpdated(List<? extends Purchase> purchaseList);

    public abstract void onSkuDetailsLoaded(List<SkuInfo> fullSkuDetails, List<SkuInfo> showingSkuDetails);
}
