package unnamed;

import androidx.lifecycle.Observer;

import com.solrilin.podcastmaker.MyApplication;

/**
 * Follows the purchase state for the app: a purchase turns ads and the free-use quotas off.
 */
public final class PurchaseUpdateListener implements Observer<Boolean> {
    public final MyApplication app;

    public PurchaseUpdateListener(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onChanged(Boolean purchased) {
        // A null value counts as free, the same as false.
        boolean free = purchased == null || !purchased;
        this.app.adsManager.adsEnabled = free;
        // Once bought, the ads already loaded are let go. Going back to free does not reload them
        // here.
        if (!free) {
            this.app.adsManager.interstitialAd = null;
            this.app.adsManager.rewardedAd = null;
            this.app.adsManager.appOpenAd = null;
        }
        this.app.quotaManager.enabled = free;
    }
}
