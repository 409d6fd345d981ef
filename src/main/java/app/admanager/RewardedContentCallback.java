/*
 * Does for the rewarded slot what the interstitial content callback does, reaching NativeAdManager
 * through the rewarded load callback. The dismiss callback lets the caller's flow, such as a save,
 * continue whether the ad showed or failed.
 */
package app.admanager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Content callback of the "rewarded" slot. Every path runs the dismiss callback. Only the
 * dismissal also reloads the slot, and the show clears rewardedAd.
 */
public final class RewardedContentCallback extends FullScreenContentCallback {
    public final NativeAdManager.RewardedLoadCallback owner;

    public RewardedContentCallback(NativeAdManager.RewardedLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.manager.dismissCallback.onDismiss();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.manager.dismissCallback.onDismiss();
        owner.manager.loadRewardedAd(owner.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared at show time, so the manager holds no rewarded ad until a later load sets it
        // again.
        owner.manager.rewardedAd = null;
    }
}
