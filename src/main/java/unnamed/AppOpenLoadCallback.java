/*
 * Receives the outcome of an app-open ad load: a failure is only logged with its response info,
 * while a loaded ad is stored on the shared AdsConfig together with the current time.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdsConfig adsConfig;

    public AppOpenLoadCallback(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        ExtensionsKt.logMessage$default(Intrinsics.stringPlus("Open app ads: loadAdError = ", loadAdError.getResponseInfo()), null, 1);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        AdsConfig adsConfig = this.adsConfig;
        adsConfig.appOpenAd = appOpenAd;
        // Stored as epoch milliseconds from Date.getTime(), replacing any earlier ad and time.
        adsConfig.loadTime = new Date().getTime();
    }
}
