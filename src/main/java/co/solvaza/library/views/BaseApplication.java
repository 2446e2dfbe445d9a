/*
 * Abstract Application base that sets up app-wide services in onCreate. In order, it publishes
 * itself as the singleton, creates the AnalyticsManager, connects the subclass's BillingManager,
 * runs a one-time install-referrer lookup, records the app version as a user property and starts a
 * remote config fetch. When the fetch reports back, the callback handles the segment and
 * first-open logging, rebuilds the billing SKU list from the store and IAP configs, and then
 * notifies the subclass and the event bus. Subclasses supply flags, managers, config strings and
 * defaults through the abstract methods. One-shot flags are kept in shared preferences through
 * AppPurchaseStore.
 */
package co.solvaza.library.views;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import co.solvaza.library.objects.IAPItem;
import co.solvaza.library.objects.MyPair;
import co.solvaza.library.objects.StoreConfigItem;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsManager;
import unnamed.AppOpenEvent;
import unnamed.AppPurchaseStore;
import unnamed.BaseInitializer;
import com.android.billingclient.api.BillingClient;
import unnamed.BillingManager;
import unnamed.BoolIds;
import unnamed.ContextUtils;
import unnamed.EventBus;
import unnamed.ExtensionsKt;
import unnamed.FirstOpenEvent;
import unnamed.ReferrerStateListener;
import unnamed.RemoteConfigEvent;
import unnamed.RemoteConfigLoader;
import unnamed.RemoteConfigSettingsDefaults;
import unnamed.SegmentConfig;

public abstract class BaseApplication extends Application {
    /**
     * Assigned at the start of onCreate; getInstance throws if it is read before then.
     */
    public static BaseApplication instance;
    /**
     * Built on the first getDataStore call, with this Application passed as the store's context.
     */
    public final Lazy<AppPurchaseStore> dataStore;

    public BaseApplication() {
        super();
        // Lambda behind the lazy store; it holds the outer application and passes it to
        // AppPurchaseStore.
        final class DataStoreFactory extends Lambda<AppPurchaseStore> implements Function0<AppPurchaseStore> {
            DataStoreFactory() {
                super(0);
            }

            @Override
            public AppPurchaseStore invoke() {
                return new AppPurchaseStore(BaseApplication.this);
            }
        }
        this.dataStore = ContextUtils.lazy(new DataStoreFactory());
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has run; the return
     * null after it is never reached.
     */
    public static final BaseApplication getInstance() {
        final BaseApplication instance = BaseApplication.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        return null;
    }

    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // Runs once the base context is attached, which is before onCreate.
        BaseInitializer.init(this);
    }

    public final AppPurchaseStore getDataStore() {
        return this.dataStore.getValue();
    }

    @Override
    public void onCreate() {
        Intrinsics.checkNotNullParameter(this, "<set-?>");
        // Set first so that the rest of onCreate and the later config callback can reach the app
        // through getInstance.
        BaseApplication.instance = this;
        final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        final BaseApplication baseApplication = this;
        final boolean analyticsEnabled = this.isAnalyticsEnabled();
        Intrinsics.checkNotNullParameter(baseApplication, "app");
        Intrinsics.checkNotNullParameter(analytics, "firebaseAnalytics");
        // Must exist before the version step below, which reads AnalyticsManager.instance and
        // checks that it is not null.
        AnalyticsManager.instance = new AnalyticsManager(baseApplication, analytics, null, analyticsEnabled);
        // Connect the billing client unless it is already ready
        final BillingManager billingManager = this.getBillingManager();
        Log.d(billingManager.TAG, "ON_CREATE");
        final BillingClient currentClient = billingManager.billingClient;
        // A client is built and connected only when there is none or the existing one is not
        // ready. The BillingManager serves as both the purchase listener and the connection
        // listener.
        if (currentClient == null || !currentClient.isReady()) {
            final Context context = billingManager.context;
            if (context == null) {
                // A manager without a context makes onCreate fail with IllegalArgumentException.
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            final BillingClient newClient = BillingClient.newBuilder(context).setListener(billingManager).enablePendingPurchases().build();
            billingManager.billingClient = newClient;
            if (!newClient.isReady()) {
                Log.d(billingManager.TAG, "BillingClient: Start connection...");
                final BillingClient startingClient = billingManager.billingClient;
                if (startingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                startingClient.startConnection(billingManager);
            }
        }
        final AnalyticsHelper referrerHelper = this.getReferrerHelper();
        // A second store on the referrer helper's context reads and writes the referral flag.
        final AppPurchaseStore referrerStore = new AppPurchaseStore(referrerHelper.context);
        final Object defaultValue = Boolean.FALSE;
        final String referralInfoKey = "PREF_REFERRAL_INFO";
        final SharedPreferences preferences = ExtensionsKt.getPreferences(referrerStore.getContext());
        // Typed preference read, chosen by the class of the default value
        final KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass((Class)Boolean.class);
        Object storedValue;
        if (Intrinsics.areEqual(orCreateKotlinClass, Reflection.getOrCreateKotlinClass((Class)Integer.TYPE))) {
            storedValue = preferences.getInt(referralInfoKey, ((Integer)defaultValue).intValue());
        }
        else if (Intrinsics.areEqual(orCreateKotlinClass, Reflection.getOrCreateKotlinClass((Class)Long.TYPE))) {
            storedValue = preferences.getLong(referralInfoKey, ((Long)defaultValue).longValue());
        }
        else if (Intrinsics.areEqual(orCreateKotlinClass, Reflection.getOrCreateKotlinClass((Class)Boolean.TYPE))) {
            storedValue = preferences.getBoolean(referralInfoKey, false);
        }
        else if (Intrinsics.areEqual(orCreateKotlinClass, Reflection.getOrCreateKotlinClass((Class)String.class))) {
            storedValue = preferences.getString(referralInfoKey, (String)defaultValue);
        }
        else if (Intrinsics.areEqual(orCreateKotlinClass, Reflection.getOrCreateKotlinClass((Class)Float.TYPE))) {
            storedValue = preferences.getFloat(referralInfoKey, ((Float)defaultValue).floatValue());
        }
        else if (Intrinsics.areEqual(orCreateKotlinClass, Reflection.getOrCreateKotlinClass((Class)Set.class))) {
            storedValue = preferences.getStringSet(referralInfoKey, (Set)null);
        }
        else {
            storedValue = defaultValue;
        }
        // With the Boolean default, the flag reads as false until it is first stored; a null
        // result from any branch also falls back to the default.
        if (storedValue == null) {
            storedValue = defaultValue;
        }
        // Runs once per install: the flag is stored as true before connecting, so a failed
        // connection is not retried on later launches.
        if (!(boolean)storedValue) {
            referrerStore.storeData(referralInfoKey, (Object)true);
            try {
                referrerHelper.referrerClient.startConnection(new ReferrerStateListener(referrerHelper));
            }
            catch (Exception ex) {
                final InstallReferrerClient referrerClient = referrerHelper.referrerClient;
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
                ex.printStackTrace();
            }
        }
        final String s = "";
        String version_NAME;
        // Debug builds report version "0". Other builds use versionName, or "" when the package
        // info lookup fails or has no name.
        if (this.isDebugBuild()) {
            version_NAME = "0";
        }
        else {
            Intrinsics.checkNotNullParameter(this, "<this>");
            PackageInfo packageInfo;
            try {
                packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            }
            catch (Exception ex) {
                ExtensionsKt.logException((Throwable)ex);
                packageInfo = null;
            }
            if (packageInfo == null) {
                version_NAME = null;
            }
            else {
                version_NAME = packageInfo.versionName;
            }
            if (version_NAME == null) {
                version_NAME = s;
            }
        }
        Intrinsics.checkNotNullParameter(version_NAME, "version");
        final AnalyticsManager instance2 = AnalyticsManager.instance;
        Intrinsics.checkNotNull((Object)instance2);
        Intrinsics.checkNotNullParameter(version_NAME, "currentAppVersion");
        final FirebaseAnalytics analytics2 = instance2.analytics;
        ExtensionsKt.logDebug(Intrinsics.stringPlus("current_app_version: ", version_NAME), null, 1);
        analytics2.setUserProperty("current_app_version", version_NAME);
        final FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        final List<MyPair<String, Object>> defaultRemoteConfig = this.getRemoteConfigDefaults();
        // The config keys are the subclass defaults with the user-segment entry added at the end.
        final List configList = CollectionsKt.plus(defaultRemoteConfig, SegmentConfig.userSegment);
        // Called by the loader with fetched, activated and loaded. Only loaded gates the segment
        // and first-open work; the SKU refresh and the notifications run on every call.
        final class ConfigLoadedCallback extends Lambda<Unit> implements Function3<Boolean, Boolean, Boolean, Unit> {
            ConfigLoadedCallback() {
                super(3);
            }

            @Override
            public Unit invoke(final Boolean fetched, final Boolean activated, final Boolean loaded) {
                if (loaded) {
                    BaseApplication.this.getDataStore().setRemoteConfigLoaded(true);
                    final Object second = SegmentConfig.userSegment.getSecond();
                    Intrinsics.checkNotNullParameter(second, "<this>");
                    // The segment value is cast to String, so a value of any other type throws
                    // ClassCastException here.
                    final String s2 = (String)second;
                    Intrinsics.checkNotNullParameter(s2, "userSegmentName");
                    final AnalyticsManager instance = AnalyticsManager.instance;
                    Intrinsics.checkNotNull((Object)instance);
                    Intrinsics.checkNotNullParameter(s2, "userSegmentName");
                    final FirebaseAnalytics analytics = instance.analytics;
                    ExtensionsKt.logDebug(Intrinsics.stringPlus("user_segment_name: ", s2), null, 1);
                    analytics.setUserProperty("user_segment_name", s2);
                    final AppPurchaseStore store = BaseApplication.this.getDataStore();
                    final Object firstOpenDefault = Boolean.FALSE;
                    final SharedPreferences firstOpenPreferences = ExtensionsKt.getPreferences(store.getContext());
                    final KClass firstOpenClass = Reflection.getOrCreateKotlinClass((Class)Boolean.class);
                    Object firstOpenLogged;
                    if (Intrinsics.areEqual(firstOpenClass, Reflection.getOrCreateKotlinClass((Class)Integer.TYPE))) {
                        firstOpenLogged = firstOpenPreferences.getInt("LOG_FIRST_OPEN", ((Integer)firstOpenDefault).intValue());
                    }
                    else if (Intrinsics.areEqual(firstOpenClass, Reflection.getOrCreateKotlinClass((Class)Long.TYPE))) {
                        firstOpenLogged = firstOpenPreferences.getLong("LOG_FIRST_OPEN", ((Long)firstOpenDefault).longValue());
                    }
                    else if (Intrinsics.areEqual(firstOpenClass, Reflection.getOrCreateKotlinClass((Class)Boolean.TYPE))) {
                        firstOpenLogged = firstOpenPreferences.getBoolean("LOG_FIRST_OPEN", false);
                    }
                    else if (Intrinsics.areEqual(firstOpenClass, Reflection.getOrCreateKotlinClass((Class)String.class))) {
                        firstOpenLogged = firstOpenPreferences.getString("LOG_FIRST_OPEN", (String)firstOpenDefault);
                    }
                    else if (Intrinsics.areEqual(firstOpenClass, Reflection.getOrCreateKotlinClass((Class)Float.TYPE))) {
                        firstOpenLogged = firstOpenPreferences.getFloat("LOG_FIRST_OPEN", ((Float)firstOpenDefault).floatValue());
                    }
                    else if (Intrinsics.areEqual(firstOpenClass, Reflection.getOrCreateKotlinClass((Class)Set.class))) {
                        firstOpenLogged = firstOpenPreferences.getStringSet("LOG_FIRST_OPEN", (Set)null);
                    }
                    else {
                        firstOpenLogged = firstOpenDefault;
                    }
                    if (firstOpenLogged == null) {
                        firstOpenLogged = firstOpenDefault;
                    }
                    // First open is logged once: a FirstOpenEvent carrying the tablet flag and an
                    // AppOpenEvent. The flag is then stored, so later loads skip this step.
                    if (!(boolean)firstOpenLogged) {
                        ExtensionsKt.logDebug("Logging first_open", null, 1);
                        ExtensionsKt.logEvent(new FirstOpenEvent(BaseApplication.this.getResources().getBoolean(BoolIds.is_tablet)));
                        ExtensionsKt.logEvent(new AppOpenEvent());
                        BaseApplication.this.getDataStore().storeData("LOG_FIRST_OPEN", (Object)true);
                    }
                }
                final BillingManager billingManager = BaseApplication.this.getBillingManager();
                final String storeConfig = BaseApplication.this.getStoreConfig();
                final BaseApplication base = BaseApplication.this;
                // Collects the items of every store config entry, then adds the id of each parsed
                // IAP item.
                final Iterable parseAll = StoreConfigItem.Companion.parseAll(storeConfig);
                final ArrayList list = new ArrayList();
                for (final StoreConfigItem storeConfigItem : (Iterable<StoreConfigItem>)parseAll) {
                    CollectionsKt.addAll(list, storeConfigItem.getItems());
                }
                final Iterable iapItems = IAPItem.Companion.parseItems(base.getIapConfig());
                final ArrayList iapSkus = new ArrayList(ContextUtils.collectionSizeOrDefault(iapItems, 10));
                for (final IAPItem iapItem : (Iterable<IAPItem>)iapItems) {
                    iapSkus.add(iapItem.getItem());
                }
                final List list2 = CollectionsKt.plus(list, iapSkus);
                // Duplicates are dropped, with each id kept at its first position.
                final List<String> distinct = CollectionsKt.distinct(list2);
                Intrinsics.checkNotNullParameter((Object)distinct, "list");
                final String tag = "TAG";
                // The SKU list is only replaced when no current SKU appears in the new one
                Object sharedSku = null;
                // Example: current [a, b] and new [b, c] share b, so the list is kept and not
                // reset. Current [a, b] and new [c, d] share nothing, so the list is replaced and
                // resetState runs. Lists of different sizes are always replaced.
                if (billingManager.skuList.size() == distinct.size()) {
                    final Iterator<String> iterator2 = billingManager.skuList.iterator();
                    while (iterator2.hasNext()) {
                        final String currentSku = iterator2.next();
                        final Iterator<String> iterator3 = distinct.iterator();
                        Object obj;
                        do {
                            if (!iterator3.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = iterator3.next();
                        } while (!Intrinsics.areEqual(obj, currentSku));
                        if (obj != null) {
                            sharedSku = currentSku;
                            break;
                        }
                    }
                    if (sharedSku == null) {
                        billingManager.skuList = (List<String>)distinct;
                        billingManager.resetState();
                    }
                }
                else {
                    billingManager.skuList = (List<String>)distinct;
                    billingManager.resetState();
                }
                // Logs every SKU the manager now holds, whether the list was replaced or kept.
                for (final String s3 : billingManager.skuList) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("--sku: ");
                    sb.append(s3);
                    final String string = sb.toString();
                    final String tag2 = billingManager.TAG;
                    Intrinsics.checkNotNullExpressionValue((Object)tag2, tag);
                    ExtensionsKt.logDebug(string, tag2);
                }
                // The subclass hook runs before the event is posted. The posted event carries
                // fetched and loaded, but not activated.
                BaseApplication.this.onConfigUpdated(fetched, activated, loaded);
                EventBus.INSTANCE.post(new RemoteConfigEvent(fetched, loaded));
                return Unit.INSTANCE;
            }
        }
        final ConfigLoadedCallback callback = new ConfigLoadedCallback();
        Intrinsics.checkNotNullParameter(remoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(configList, "configList");
        // The config settings are applied before the fetch is started.
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(RemoteConfigSettingsDefaults.settings));
        RemoteConfigLoader.fetchConfig(remoteConfig, configList, callback, true);
        // The framework's onCreate is called last, after all the setup above.
        super.onCreate();
    }

    public abstract boolean isAnalyticsEnabled();

    public abstract boolean isDebugBuild();

    /**
     * The manager must have a context. onCreate connects its client, and each config callback may
     * replace its SKU list.
     */
    public abstract BillingManager getBillingManager();

    /**
     * Parsed with StoreConfigItem.parseAll on each config callback; the items of all entries feed
     * the SKU list.
     */
    public abstract String getStoreConfig();

    /**
     * Parsed into IAPItems on each config callback; each item's id is added to the SKU list.
     */
    public abstract String getIapConfig();

    public abstract AnalyticsHelper getReferrerHelper();

    public abstract List<MyPair<String, Object>> getRemoteConfigDefaults();

    /**
     * Receives fetched, activated and loaded, in that order, from the config callback, before the
     * RemoteConfigEvent is posted.
     */
    public abstract void onConfigUpdated(final boolean p0, final boolean p1, final boolean p2);
}
