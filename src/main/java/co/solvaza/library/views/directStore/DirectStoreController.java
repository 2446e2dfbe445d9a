/*
 * Connects a CommonDirectStoreActivity to BillingStateHandler. The constructor passes the
 * activity, billing manager, data source and display options to the superclass, adds a fixed true
 * flag, and keeps a reference to the activity. The two callback overrides check their lists for
 * null and pass them unchanged to the activity's abstract methods.
 */
package co.solvaza.library.views.directStore;

import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.objects.SkuInfo;

import com.android.billingclient.api.Purchase;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BillingManager;
import unnamed.BillingStateHandler;
import unnamed.DataSource;

public final class DirectStoreController extends BillingStateHandler {

    public final CommonDirectStoreActivity activity;

    public DirectStoreController(
        CommonDirectStoreActivity activity,
        DataSource dataSource,
        BillingManager skuDetailsHandler,
        boolean isSubscriptionMode,
        RecyclerView dsRecyclerView,
        String className,
        String shortClassName,
        boolean autoShow,
        String dsCondition,
        Map extraInfo) {
        // The superclass takes the billing manager before the data source, the reverse of this
        // constructor's order, and adds a constant true flag after the mode.
        super(
            activity,
            skuDetailsHandler,
            dataSource,
            isSubscriptionMode,
            true,
            dsRecyclerView,
            className,
            shortClassName,
            autoShow,
            dsCondition,
            extraInfo
        );
        this.activity = activity;
        // The check runs only after the superclass is built, so a null class name fails after the
        // handler already exists.
        Intrinsics.checkNotNullExpressionValue(className, "simpleName");
    }

    @Override
    public void onPurchasesUpdated(@NotNull List<? extends Purchase> purchaseList) {
        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
        activity.onPurchasesUpdated(purchaseList);
    }

    @Override
    public void onSkuDetailsLoaded(@NotNull List<SkuInfo> fullSkuDetails, @NotNull List<SkuInfo> showingSkuDetails) {
        Intrinsics.checkNotNullParameter(fullSkuDetails, "fullSkuDetails");
        Intrinsics.checkNotNullParameter(showingSkuDetails, "showingSkuDetails");
        activity.onSkuDetailsLoaded(fullSkuDetails, showingSkuDetails);
    }

}
