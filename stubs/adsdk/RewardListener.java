// Stand-in for the ad SDK's OnUserEarnedRewardListener, under the name the app uses (onRewardEarned).
package adsdk;

public interface RewardListener {
    void onRewardEarned();
}
