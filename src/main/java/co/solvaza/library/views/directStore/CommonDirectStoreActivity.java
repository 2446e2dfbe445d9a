/*
 * Base store activity that reads its launch options from intent extras, posts open and close
 * events, and hands billing to a DirectStoreController. onCreate fills atLaunch, autoShow,
 * dsCondition and extraInfo, then posts DirectStoreOpenEvent if a condition name is present. If
 * the subclass supplies a data source, onCreate builds and starts the controller with the
 * subclass's billing manager, mode and list. The controller reports purchase and SKU-detail
 * results back through the two abstract callbacks. onDestroy posts the matching DsCloseEvent.
 */
package co.solvaza.library.views.directStore;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.views.base.CommonBaseActivity;

import com.android.billingclient.api.Purchase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AppPurchaseStore;
import unnamed.BillingManager;
import unnamed.ContextUtils;
import unnamed.DataSource;
import unnamed.DirectStoreOpenEvent;
import unnamed.DsCloseEvent;
import unnamed.ExtensionsKt;
import unnamed.RemoteConfigEvent;

public abstract class CommonDirectStoreActivity<T extends ViewBinding> extends CommonBaseActivity<T> {

    /**
     * Taken from the KEY_DS_CONDITION extra; while it is null, no open or close events are posted.
     */
    public String dsCondition;
    /**
     * Never null: it stays empty unless the KEY_EXTRA_INFO extra holds a HashMap, in which case it
     * becomes a read-only copy of that map.
     */
    public Map<String, String> extraInfo = MapsKt.emptyMap();
    public Boolean atLaunch;
    public boolean autoShow;

    public CommonDirectStoreActivity(@NotNull Class<T> clazz) {
        super(clazz);
        Intrinsics.checkNotNullParameter(clazz, "clazz");
    }

    /**
     * Built on first getValue; in this class that happens only in onCreate, and only when atLaunch
     * is already true.
     */
    public final Lazy remoteConfigHelper = ContextUtils.lazy(
        new Function0<AppPurchaseStore>() {
            @Override
            public AppPurchaseStore invoke() {
                return new AppPurchaseStore(CommonDirectStoreActivity.this);
            }
        }
    );

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tests the value held before the extras below are read; areEqual treats a null atLaunch
        // as not true.
        if (Intrinsics.areEqual(atLaunch, true)) {
            boolean isRemoteConfigLoaded = ((AppPurchaseStore) remoteConfigHelper.getValue()).isRemoteConfigLoaded();
            ExtensionsKt.postEvent(new RemoteConfigEvent(isRemoteConfigLoaded));
        }

        // Missing boolean extras default to false; dsCondition stays null when its extra is
        // absent.
        atLaunch = getIntent().getBooleanExtra("KEY_AT_LAUNCH", false);
        autoShow = getIntent().getBooleanExtra("KEY_IS_AUTO_SHOW", false);
        dsCondition = getIntent().getStringExtra("KEY_DS_CONDITION");

        Intent intent = getIntent();
        // A missing intent, bundle or key, or a value that is not a HashMap, each lead to an empty
        // map rather than an exception.
        Bundle extras = intent == null ? null : intent.getExtras();
        Object extraInfoValue = extras == null ? null : extras.get("KEY_EXTRA_INFO");
        HashMap<String, String> infoMap = extraInfoValue instanceof HashMap ? (HashMap<String, String>) extraInfoValue : null;
        extraInfo = infoMap == null ? MapsKt.<String, String>emptyMap() : MapsKt.toMap(infoMap);

        if (dsCondition != null) {
            String name = dsCondition;
            Intrinsics.checkNotNull(name);
            Map<String, String> info = extraInfo;
            DirectStoreOpenEvent event = new DirectStoreOpenEvent(name, info);
            ExtensionsKt.logDebug(event.toString(), null, 1);

            ExtensionsKt.postEvent(event);
        }

        DataSource<?> dataSourceValue = getDataSource();

        // Without a data source no controller is created, so the two abstract callbacks receive
        // nothing from it.
        if (dataSourceValue != null) {
            BillingManager skuConfigValue = getSkuConfig();
            boolean isSub = isSubscriptionMode();
            RecyclerView rlValue = getRecyclerView();

            if (rlValue != null) {
                // Turning off nested scrolling leaves scrolling to the enclosing scroll container.
                rlValue.setNestedScrollingEnabled(false);
            }

            // Both name arguments get the same simple class name.
            String name = getClass().getSimpleName();
            String shortName = getClass().getSimpleName();
            boolean isShow = autoShow;
            DirectStoreController directStoreController = new DirectStoreController(
                this,
                dataSourceValue,
                skuConfigValue,
                isSub,
                rlValue,
                name,
                shortName,
                isShow,
                dsCondition == null ? "" : dsCondition,
                extraInfo
            );

            directStoreController.start();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the open event from onCreate with the same condition and extra info, and is
        // posted before super.onDestroy runs.
        if (dsCondition != null) {
            Map<String, String> info = extraInfo;
            String name = dsCondition;
            Intrinsics.checkNotNull(name);
            DsCloseEvent event = new DsCloseEvent(name, info);
            ExtensionsKt.logDebug(event.toString(), null, 1);
            ExtensionsKt.postEvent(event);
        }

        super.onDestroy();
    }

    public abstract BillingManager getSkuConfig();

    public abstract DataSource<?> getDataSource();

    public abstract boolean isSubscriptionMode();

    public abstract RecyclerView getRecyclerView();

    /**
     * DirectStoreController forwards purchase updates from the billing handler here.
     */
    public abstract void onPurchasesUpdated(@NotNull List<? extends Purchase> purchaseList);

    /**
     * DirectStoreController forwards SKU details here, both the full list and the list to display.
     */
    public abstract void onSkuDetailsLoaded(@NotNull List<SkuInfo> fullSkuDetails, @Nullable List<SkuInfo> showingSkuDetails);

}
