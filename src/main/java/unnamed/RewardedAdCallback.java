package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Follows a shown rewarded ad: once it is gone (closed or failed to show) the ad is dropped,
 * onDismiss runs and the next one is loaded.
 */
public final class RewardedAdCallback extends FullScreenContentCallback {
    public final Function0<Unit> onDismiss;
    public final AdsConfig adsConfig;

    public RewardedAdCallback(Function0<Unit> onDismiss, AdsConfig adsConfig) {
        this.onDismiss = onDismiss;
        this.adsConfig = adsConfig;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ExtensionsKt.log("Failed to show rewarded ads: " + adError, null, 1);
        done();
    }

    private void done() {
        // Cleared first, so a dismissed or failed ad is never shown again. Rewarded ads are
        // single-use.
        this.adsConfig.rewardedAd = null;
        // onDismiss may be null. When present, it runs before the next load starts.
        if (this.onDismiss != null) {
            this.onDismiss.invoke();
        }
        // Preloads the next ad, after a failed show as well as after a close.
        AdsConfig.loadRewarded(this.adsConfig, 0, 1, null);
    }
}
