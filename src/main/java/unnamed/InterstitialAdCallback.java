/*
 * Turns interstitial full-screen events into updates on the shared AdsConfig. Show and close
 * events are forwarded to its registered callback. A used or failed ad is dropped and a new load
 * is started.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final AdsConfig adsConfig;

    public InterstitialAdCallback(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        ExtensionsKt.log("On InterstitialAds closed", null, 1);
        AdsConfig.AdsCallback callback = this.adsConfig.callback;
        if (callback != null) {
            callback.onClosed();
        }

        // Cleared after onClosed, so each callback hears at most one dismissal and the next show
        // needs a fresh callback.
        this.adsConfig.callback = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        ExtensionsKt.log("Failed to show interstitial ads", null, 1);
        // On failure both the ad and the callback are cleared, so the pending callback gets
        // neither onShowed nor onClosed.
        this.adsConfig.interstitialAd = null;
        this.adsConfig.callback = null;
        AdsConfig.loadAdWithDefaults(this.adsConfig, 0, 1, null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        ExtensionsKt.log("On InterstitialAds showed", null, 1);
        AdsConfig.AdsCallback callback = this.adsConfig.callback;
        if (callback != null) {
            callback.onShowed();
        }

        // Only the ad is cleared here; the callback stays set so the later dismissal can still
        // reach onClosed.
        this.adsConfig.interstitialAd = null;
        AdsConfig.loadAdWithDefaults(this.adsConfig, 0, 1, null);
    }
}
