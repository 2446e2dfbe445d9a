/*
 * Application entry point that connects the injected services at startup and reacts to
 * configuration updates. onCreate initializes the audio player, starts ad loading when ads are
 * enabled, subscribes to purchase changes and installs the notification configuration.
 * onConfigUpdated parses the melody catalogs from bundled assets or from remote config, hands them
 * to a background download task, and applies quota limits from remote config to the quota manager.
 * The injected fields must be set before these methods run, because reading an unset one throws an
 * uninitialized-property exception. Overrides also give the base class the remote config defaults
 * and the store and in-app-purchase config strings.
 */
package com.solrilin.podcastmaker;

import android.content.Context;
import android.net.Uri;

import co.solvaza.library.objects.MyPair;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrilin.podcastmaker.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdsConfig;
import unnamed.AnalyticsHelper;
import unnamed.AppOpenLoadCallback;
import unnamed.AppUtilsKt;
import unnamed.AudioPlayer;
import unnamed.BaseInitializer;
import unnamed.BillingManager;
import unnamed.CloudFileStorage;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import unnamed.ContextUtils;
import kotlinx.coroutines.Dispatchers;
import unnamed.DownloadSoundAdditionManager;
import unnamed.DownloadSoundsTask;
import unnamed.ExtensionsKt;
import unnamed.FileStorage;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import unnamed.MelodyMapper;
import unnamed.MelodyType;
import unnamed.NotificationConfig;
import unnamed.NotificationConfig2;
import kotlin.Pair;
import unnamed.PurchaseUpdateListener;
import unnamed.QuotaConfig;
import unnamed.QuotaState;
import unnamed.RemoteConfig;
import unnamed.SoundAddition;
import androidx.work.Configuration;
import androidx.work.WorkerFactory;

public final class MyApplication extends Hilt_MyApplication implements Configuration.Provider {
    public static final int ZERO = 0;

    /**
     * Injected, and read only by getWorkManagerConfiguration.
     */
    public WorkerFactory workerFactory;
    public BillingManager billingClientManager;
    public AdsConfig adsManager;

    public CloudFileStorage fileManager;

    public FileStorage soundManager;

    public AudioPlayer audioPlayer;

    /**
     * Holds quota states keyed by quota type; onConfigUpdated changes existing limits here or adds
     * new quotas.
     */
    public NotificationConfig2 quotaManager;

    public AnalyticsHelper referManager;
    public DownloadSoundAdditionManager downloadSoundAdditionManager;

    /**
     * Builds the WorkManager configuration around the injected worker factory, so WorkManager
     * creates workers through that factory. Calling this before injection throws rather than
     * falling back to a default factory.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        WorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            builder.setWorkerFactory(workerFactory);
            Configuration configuration = builder.build();
            Intrinsics.checkNotNullExpressionValue(configuration, "Builder()\n            .s…ory)\n            .build()");
            return configuration;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
            throw null;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached first; the initializer then runs, and the platform
        // calls this before onCreate.
        super.attachBaseContext(base);
        BaseInitializer.install(this);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public BillingManager getBillingManager() {
        BillingManager billingManager = this.billingClientManager;
        if (billingManager != null) {
            return billingManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClientManager");
            throw null;
        }
    }

    @Override
    public String getStoreConfig() {
        // The second element of each config pair holds its current value, which is returned as a
        // string.
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        String string = RemoteConfig.STORE_CONFIG.getSecond().toString();
        return string;
    }

    @Override
    public String getIapConfig() {
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        String string = RemoteConfig.IAP_CONFIG.getSecond().toString();
        return string;
    }

    @Override
    public AnalyticsHelper getReferrerHelper() {
        AnalyticsHelper analyticsHelper = this.referManager;
        if (analyticsHelper != null) {
            return analyticsHelper;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("referManager");
            throw null;
        }
    }

    @Override
    public List<MyPair<String, Object>> getRemoteConfigDefaults() {
        // Lists the remote config entries whose defaults the base class can register, as one fixed
        // list of eleven pairs.
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        MyPair[] pairArr = new MyPair[]{RemoteConfig.STORE_CONFIG, RemoteConfig.IAP_CONFIG, RemoteConfig.BASE_CONFIG, RemoteConfig.BACKGROUND_MELODIES, RemoteConfig.SOUND_MELODIES, RemoteConfig.TRANSITION_MELODIES, RemoteConfig.DS_DESCRIPTION, RemoteConfig.APP_CONFIG, RemoteConfig.FEATURE_CONFIG, RemoteConfig.QUOTA_LIMITS, RemoteConfig.EXTRA_CONFIG};
        return CollectionsKt.listOf(pairArr);
    }

    @Override
    public void onConfigUpdated(boolean isAuth, boolean isFullyLoad, boolean allowRemoteFetchConfig) {
        // Starts out empty, so a transition asset that returns null leaves an empty string for
        // parsing.
        String transitionJson = "";
        String backgroundJson;
        // Without remote fetching, each of the three catalogs is read from a bundled asset, and a
        // null result becomes an empty string. With remote fetching, the current remote config
        // value is used.
        if (!allowRemoteFetchConfig) {
            backgroundJson = AppUtilsKt.readAssetText(this, "android_background_melody.json");
            if (backgroundJson == null) {
                backgroundJson = "";
            }
        } else {
            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            backgroundJson = RemoteConfig.BACKGROUND_MELODIES.getSecond().toString();
        }

        Intrinsics.checkNotNullParameter(backgroundJson, "json");
        // The text is parsed as a JSON array, each item is mapped by MelodyMapper, and the results
        // are tagged as backgrounds. Sounds and transitions take the same path with their own
        // types.
        JsonArray backgroundArray = ExtensionsKt.toJsonArray(backgroundJson);
        MelodyMapper melodyMapper = MelodyMapper.INSTANCE;
        List<SoundAddition> listBackgrounds = SoundAddition.fromBgSounds(ExtensionsKt.parseItems(backgroundArray, melodyMapper), MelodyType.BACKGROUNDS);

        String soundJson;
        if (!allowRemoteFetchConfig) {
            soundJson = AppUtilsKt.readAssetText(this, "android_sound_melody.json");
            if (soundJson == null) {
                soundJson = "";
            }
        } else {
            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            soundJson = RemoteConfig.SOUND_MELODIES.getSecond().toString();
        }
        Intrinsics.checkNotNullParameter(soundJson, "json");
        List<SoundAddition> listSounds = SoundAddition.fromBgSounds(ExtensionsKt.parseItems(ExtensionsKt.toJsonArray(soundJson), melodyMapper), MelodyType.SOUNDS);

        if (!allowRemoteFetchConfig) {
            String assetJson = AppUtilsKt.readAssetText(this, "android_transition_melody.json");
            if (assetJson != null) {
                transitionJson = assetJson;
            }
        } else {
            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            transitionJson = RemoteConfig.TRANSITION_MELODIES.getSecond().toString();
        }
        Intrinsics.checkNotNullParameter(transitionJson, "json");
        List<SoundAddition> listTransitions = SoundAddition.fromBgSounds(ExtensionsKt.parseItems(ExtensionsKt.toJsonArray(transitionJson), melodyMapper), MelodyType.TRANSITIONS);

        // The download manager is checked only after all three lists are parsed, so a parse
        // failure throws before this check is reached.
        DownloadSoundAdditionManager downloadSoundAdditionManager2 = this.downloadSoundAdditionManager;
        if (downloadSoundAdditionManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadSoundAdditionManager");
            throw null;
        }
        Intrinsics.checkNotNullParameter(listBackgrounds, "listBackgrounds");
        Intrinsics.checkNotNullParameter(listSounds, "listSounds");
        Intrinsics.checkNotNullParameter(listTransitions, "listTransitions");
        // The task is launched on the IO dispatcher in GlobalScope, so this method returns before
        // any download finishes, and the downloads are not tied to any component's lifetime.
        ContextUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new DownloadSoundsTask(downloadSoundAdditionManager2, listBackgrounds, listSounds, listTransitions), 2, null);

        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        // The quota value is cast to String, so a non-string value throws ClassCastException
        // before parsing.
        Object quotaConfig = RemoteConfig.QUOTA_LIMITS.getSecond();
        Intrinsics.checkNotNullParameter(quotaConfig, "<this>");
        String quotaJson = (String) quotaConfig;
        Intrinsics.checkNotNullParameter(quotaJson, "<this>");
        Intrinsics.checkNotNullParameter(quotaJson, "<this>");
        // The JSON must be an object that maps each quota type to an integer limit. For example,
        // {"a": 3, "b": 5} yields type a with limit 3 and type b with limit 5. getAsInt throws on
        // a value it cannot read as a number.
        JsonObject jsonObject = JsonParser.parseString(quotaJson).getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(jsonObject, "parseString(this).asJsonObject");
        Iterable keys = jsonObject.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "it.keySet()");
        // Each key is paired with its raw element. JSON object keys are unique, so the map built
        // next drops nothing.
        ArrayList elementPairs = new ArrayList<>(ContextUtils.collectionSizeOrDefault(keys, 10));
        for (String key : (Iterable<String>) keys) {
            JsonElement element = jsonObject.get(key);
            elementPairs.add(new Pair(key, element));
        }
        Map elementMap = MapsKt.toMap(elementPairs);
        // A second pass turns each element into an Integer limit and keeps the key.
        ArrayList limitPairs = new ArrayList<>(elementMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) elementMap.entrySet()) {
            Object key = entry.getKey();
            Integer limit = ((JsonElement) entry.getValue()).getAsInt();
            limitPairs.add(new Pair(key, limit));
        }

        for (Iterator iterator = MapsKt.toMap(limitPairs).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // The quota manager is checked inside the loop, so an empty limits object never
            // reaches the check and an unset manager goes unnoticed.
            NotificationConfig2 quotaManager = this.quotaManager;
            if (quotaManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("quotaManager");
                throw null;
            }
            Object key = entry.getKey();
            Intrinsics.checkNotNullExpressionValue(key, "entry.key");
            String type = (String) key;
            int limit = ((Number) entry.getValue()).intValue();
            Intrinsics.checkNotNullParameter(type, "type");
            ExtensionsKt.log("New Quota Limit, type=" + type + ", limit=" + limit, null, 1);
            if (quotaManager.quotas.get(type) != null) {
                // Existing quota: only its limit changes
                QuotaState quotaState = quotaManager.quotas.get(type);
                // If the second lookup returns null, the update is skipped instead of failing.
                if (quotaState == null) {
                    continue;
                }
                quotaState.entry.limit = limit;
                continue;
            }
            // A type seen for the first time gets a new quota built from its type and limit. It is
            // stored under that type, so the next config update takes the branch above and only
            // changes its limit.
            quotaManager.quotas.put(type, quotaManager.createQuota(new QuotaConfig(type, limit, "yyyy")));
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate performs the injection in the base class, so the fields read below are
        // set by the time they are checked.
        super.onCreate();
        AudioPlayer audioPlayer2 = this.audioPlayer;
        if (audioPlayer2 != null) {
            // Each dependency is checked in turn, nested, and a missing one throws and stops the
            // rest of startup, including the notification setup at the end.
            audioPlayer2.init();
            AdsConfig adsConfig = this.adsManager;
            if (adsConfig != null) {
                if (adsConfig.adsEnabled) {
                    // The ads SDK is initialized before the interstitial, rewarded and app-open
                    // loads are requested.
                    MobileAds.initialize(adsConfig.context);
                    AdsConfig.loadInterstitial(adsConfig, 0, null, 3, null);
                    AdsConfig.loadRewarded(adsConfig, 0, 1, null);
                    // A loaded app open ad stays usable for four hours
                    boolean isAdAvailable = adsConfig.appOpenAd != null && (new Date().getTime() - adsConfig.loadTime) < 14400000L;
                    // A new app-open ad is requested only when no usable one exists and a unit id
                    // is set. For example, an ad loaded five hours ago is 18,000,000 ms old, which
                    // is past the limit, so a reload starts.
                    if (!isAdAvailable && adsConfig.appOpenAdUnitId != null) {
                        // The test id is written back onto the config object, so later loads also
                        // use it.
                        if (adsConfig.testMode) {
                            adsConfig.appOpenAdUnitId = "ca-app-pub-3940256099942544/3419835294";
                        }

                        // A new callback is created for each load and stored on the config before
                        // the request is sent, which is why the null check below does not fail.
                        adsConfig.loadCallback = new AppOpenLoadCallback(adsConfig);
                        AdRequest request = new AdRequest.Builder().build();
                        Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
                        // Only configuration orientation 2 (landscape) maps to ad orientation 2.
                        // Portrait (1) and any other value map to 1.
                        int orientation = adsConfig.context.getResources().getConfiguration().orientation;
                        int adOrientation = 1;
                        if (orientation == 1) {
                            adOrientation = 1;
                        } else if (orientation != 2) {
                            adOrientation = 1;
                        } else {
                            adOrientation = 2;
                        }

                        AppOpenAd.AppOpenAdLoadCallback loadCallback = adsConfig.loadCallback;
                        if (loadCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                            throw null;
                        }
                        AppOpenAd.load(adsConfig.context, adsConfig.appOpenAdUnitId, request, adOrientation, loadCallback);
                    }
                } else {
                    // With ads disabled, nothing is loaded and any pending ad is cleared.
                    adsConfig.pendingAd = null;
                }

                BillingManager billingManager = this.billingClientManager;
                if (billingManager != null) {
                    // observeForever has no lifecycle owner, so the listener stays registered for
                    // as long as the process lives.
                    billingManager.appPurchasedLiveData.observeForever(new PurchaseUpdateListener(this));

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClientManager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adsManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
            throw null;

        }
        // Builds the global notification configuration, with SplashActivity as the entry activity
        // and the app's notification icon, channel id and default sound.
        String channelId = "fcm_default_channel";
        NotificationConfig.Companion companion = NotificationConfig.Companion;
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(SplashActivity.class, "entryActivity");
        Context context = this;
        Class entryActivity = SplashActivity.class;

        final int iconRes = R.drawable.ic_notification;
        Uri defaultSound = NotificationConfig.DEFAULT_SOUND_URI;
        Intrinsics.checkNotNullExpressionValue(defaultSound, "defaultSoundUri ?: DEFAULT_SOUND_URI");
        // Stored in the static instance, where other code reads it. If a dependency check above
        // throws, this is never set.
        NotificationConfig.instance = new NotificationConfig(context, entryActivity, iconRes, channelId, defaultSound, null);
    }
}
