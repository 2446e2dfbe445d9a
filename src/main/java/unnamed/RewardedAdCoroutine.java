package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The rewarded-ad job of AdsConfig.launchAdJob: shows the loaded rewarded ad, or, when none is
 * loaded, reports no reward at once (RewardAdLambda) and starts loading one for next time.
 */
public final class RewardedAdCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdsConfig adsConfig;
    public final Activity activity;
    public final Function2<? super RewardItem, ? super Boolean, Unit> onReward;

    public RewardedAdCoroutine(AdsConfig adsConfig, Activity activity, Function2<? super RewardItem, ? super Boolean, Unit> onReward, Continuation<?> continuation) {
        this.adsConfig = adsConfig;
        this.activity = activity;
        this.onReward = onReward;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // With ads switched off, a loaded ad still counts as not ready, and nothing is shown.
        boolean ready = this.adsConfig.adsEnabled && this.adsConfig.rewardedAd != null;
        if (!ready) {
            // The load is not awaited. This request gets an answer now, and the loaded ad serves a
            // later one.
            AdsConfig.loadRewarded(this.adsConfig, 0, 1, null);
        }
        // Runs in both cases; ready decides whether the ad is shown.
        new RewardAdLambda(this.adsConfig, this.activity, this.onReward, null).invoke(ready);
        // Completes without suspending.
        return Unit.INSTANCE;
    }
}
