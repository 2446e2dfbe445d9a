package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * The app's ads: ad unit ids, the loaded interstitial, rewarded and app-open ads, and the calls
 * that load and show them. Nothing loads or shows while adsEnabled is off (a purchase turns it
 * off). The static methods keep the callers' default-argument shape (mask, marker).
 */
public final class AdsConfig {
    /**
     * Used instead of the configured ids whenever testMode is on.
     */
    public static final String TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";

    public final Application context;
    /** Parameters sent with every ad event. */
    public final Map<String, String> eventParams;
    /**
     * Checked before each load and show. A load already in flight still stores its ad after this
     * turns off, but showAd will not show it.
     */
    public boolean adsEnabled;
    public final boolean testMode;
    public final String interstitialAdUnitId;
    public String appOpenAdUnitId;
    public final String rewardedAdUnitId;
    public final String nativeAdUnitId;

    public InterstitialAd interstitialAd;
    public InterstitialAd pendingAd;
    public RewardedAd rewardedAd;
    public AppOpenAd appOpenAd;
    /** When appOpenAd was loaded, in epoch milliseconds. */
    public long loadTime;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /** Told when the interstitial being shown appears and closes; cleared after it closes. */
    public AdsCallback callback;

    /**
     * bannerAdUnitId and bannerEnabled (defaults null and false, mask bits 128 and 256) have no
     * banner to serve in this app.
     */
    public AdsConfig(Application context, Map<String, String> eventParams, boolean adsEnabled, boolean testMode,
                     String interstitialAdUnitId, String appOpenAdUnitId, String rewardedAdUnitId,
                     String bannerAdUnitId, boolean bannerEnabled, String nativeAdUnitId, int mask) {
        this.context = context;
        this.eventParams = eventParams;
        this.adsEnabled = adsEnabled;
        this.testMode = testMode;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
    }

    /** Told whether an ad was shown. */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    /** Told when a shown interstitial appears and when it is closed. */
    public interface AdsCallback {
        void onShowed();

        void onClosed();
    }

    /**
     * Loads an interstitial into interstitialAd; a failed load is tried again retryCount more
     * times. Mask bit 1: retryCount 0; bit 2: no callback.
     */
    public static void loadInterstitial(AdsConfig config, int retryCount, Callback callback, int mask, Object marker) {
        // The mask is read before the adsEnabled check. While ads are off, the callback hears
        // neither onSuccess nor onFailure.
        final int retries = (mask & 1) != 0 ? 0 : retryCount;
        final Callback loadCallback = (mask & 2) != 0 ? null : callback;
        if (!config.adsEnabled) {
            return;
        }
        // testMode replaces the configured unit id with the test id.
        String adUnitId = config.testMode ? TEST_INTERSTITIAL_ID : config.interstitialAdUnitId;
        InterstitialAd.load(config.context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                config.interstitialAd = ad;
                if (loadCallback != null) {
                    loadCallback.onSuccess();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ExtensionsKt.log("Interstitial ads: loadAdError = " + loadAdError, null, 1);
                // Cleared so showAd never shows an ad left over from an earlier load.
                config.interstitialAd = null;
                // retryCount 2 gives up to three loads; the callback hears onFailure only after
                // the last one fails.
                if (retries > 0) {
                    // Mask 0 on a retry, so the remaining count and the callback are used as
                    // given.
                    loadInterstitial(config, retries - 1, loadCallback, 0, null);
                } else if (loadCallback != null) {
                    loadCallback.onFailure();
                }
            }
        });
    }

    /** Loads the next interstitial with no retry and no callback. */
    public static void loadAdWithDefaults(AdsConfig config, int retryCount, int mask, Object marker) {
        // Bit 2 is forced, so there is never a callback. With mask bit 1, retryCount is ignored.
        loadInterstitial(config, retryCount, null, mask | 2, marker);
    }

    /** Loads a rewarded ad into rewardedAd; mask bit 1: retryCount 0. */
    public static void loadRewarded(AdsConfig config, int retryCount, int mask, Object marker) {
        // There is no callback; a success shows only as a non-null rewardedAd.
        final int retries = (mask & 1) != 0 ? 0 : retryCount;
        if (!config.adsEnabled) {
            return;
        }
        String adUnitId = config.testMode ? TEST_REWARDED_ID : config.rewardedAdUnitId;
        RewardedAd.load(config.context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                config.rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ExtensionsKt.log("Rewarded ads: loadAdError = " + loadAdError, null, 1);
                // Cleared on each failure, so rewardedAd is null while no loaded ad is ready.
                config.rewardedAd = null;
                if (retries > 0) {
                    loadRewarded(config, retries - 1, 0, null);
                }
            }
        });
    }

    /**
     * Runs an ad job (RewardedAdCoroutine) on the main thread. The int (mask bit 1) is the
     * callers' default and is not used.
     */
    public static Job launchAdJob(AdsConfig config, int unused, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        // GlobalScope, so the job is not tied to any screen and keeps running until it finishes or
        // the returned Job is cancelled.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
    }

    /**
     * Shows the loaded interstitial for the given placement. With logEvent, a shown ad is logged
     * as the event "ads_<placement>" (with eventParams). When ads are off or none is loaded,
     * the callback hears onFailure and onClosed runs at once. Mask bit 8: no callback; bit 16:
     * no onClosed.
     */
    public static void showAd(AdsConfig config, Activity activity, String placement, boolean logEvent,
                              Callback callback, Function0<Unit> onClosed, int mask, Object marker) {
        // Masks apply first, and logEvent then wraps whatever callback is left, even a null one.
        Callback target = (mask & 8) != 0 ? null : callback;
        final Function0<Unit> closed = (mask & 16) != 0 ? null : onClosed;
        final Callback shown = logEvent ? new EventLoggingCallback(target, "ads_" + placement, config.eventParams) : target;
        InterstitialAd ad = config.interstitialAd;
        // Without a loaded ad, a zero-retry load starts for the next call, but only when ads are
        // on.
        if (!config.adsEnabled || ad == null) {
            if (config.adsEnabled) {
                loadAdWithDefaults(config, 0, 1, null);
            }
            if (shown != null) {
                shown.onFailure();
            }
            if (closed != null) {
                closed.invoke();
            }
            return;
        }
        // Replaces any earlier callback, so only the latest show is tracked. It is set before show
        // so the content callback can reach it.
        config.callback = new AdsCallback() {
            @Override
            public void onShowed() {
                if (shown != null) {
                    shown.onSuccess();
                }
            }

            @Override
            public void onClosed() {
                if (closed != null) {
                    closed.invoke();
                }
            }
        };
        ad.setFullScreenContentCallback(new InterstitialAdCallback(config));
        ad.show(activity);
    }

    /**
     * Mask 24 (8 and 16) drops both the callback and onClosed.
     */
    public void showAd(Activity activity, String placement, boolean logEvent) {
        showAd(this, activity, placement, logEvent, null, null, 24, null);
    }
}
