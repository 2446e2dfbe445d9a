/*
 * Wraps a Kotlin callback taking a RewardItem and a Boolean, so that it can be set as the ads
 * SDK's OnUserEarnedRewardListener.
 */
package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands an earned reward to the caller as (item, true).
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final Function2<RewardItem, Boolean, Unit> onReward;

    public RewardListener(Function2<RewardItem, Boolean, Unit> onReward) {
        this.onReward = onReward;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The SDK calls this once the reward is earned, so this path always passes true.
        this.onReward.invoke(rewardItem, Boolean.TRUE);
    }
}
