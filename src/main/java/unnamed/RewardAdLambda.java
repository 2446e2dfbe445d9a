/*
 * Callback that receives whether a rewarded ad is ready, then either shows the ad or reports that
 * it could not. When the ad is ready, it attaches a full-screen callback tied to onDismiss and
 * shows the ad with a listener that forwards rewards to onReward. Otherwise it reports no reward
 * and calls onDismiss directly.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RewardAdLambda extends Lambda implements Function1 {
    public final AdsConfig adsConfig;
    public final Activity activity;
    public final Function2<RewardItem, Boolean, Unit> onReward;
    public final Function0<Unit> onDismiss;

    public RewardAdLambda(AdsConfig adsConfig, Activity activity, Function2<? super RewardItem, ? super Boolean, Unit> function2, Function0<Unit> function0) {
        super(1);
        this.adsConfig = adsConfig;
        this.activity = activity;
        this.onReward = (Function2<RewardItem, Boolean, Unit>) function2;
        this.onDismiss = function0;
    }

    // Receives whether the rewarded ad is ready to be shown.
    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            AdsConfig config = this.adsConfig;
            RewardedAd rewardedAd = config.rewardedAd;
            if (rewardedAd != null) {
                // Set before show, so the full-screen callback is in place when the ad is
                // displayed. If rewardedAd is null here and below, nothing is shown and neither
                // callback runs.
                rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this.onDismiss, config));
            }
            RewardedAd rewardedAd2 = this.adsConfig.rewardedAd;
            if (rewardedAd2 != null) {
                rewardedAd2.show(this.activity, new RewardListener(this.onReward));
            }
        } else {
            // Reports no reward item and false to onReward, before the optional dismiss callback.
            this.onReward.invoke(null, Boolean.FALSE);
            Function0<Unit> function0 = this.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
