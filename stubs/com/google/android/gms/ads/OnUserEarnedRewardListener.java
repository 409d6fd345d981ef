// Stand-in for the ad SDK's OnUserEarnedRewardListener. Called only under RewardedAd's test hook.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
