// Stand-in for the ad SDK's RewardedAd. No ad ever loads and no reward is earned, unless a test sets
// rewardForTest: then load hands back an ad, and showing it earns the reward and dismisses it.
// Without it, load answers on the main thread with the SDK's failure callback, a "no fill" load
// error (code 3, AdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** Test hook only: the app never sets it. */
    public static boolean rewardForTest = false;

    /** What showing the ad earns under the test hook. */
    private static final RewardItem TEST_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    public FullScreenContentCallback callback;

    /**
     * Requests nothing: without the test flag every load fails with no fill, where the SDK fetches
     * an ad over the network.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        if (rewardForTest) {
            loadCallback.onAdLoaded(new RewardedAd());
        } else {
            LoadAdError noFill = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
            new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(noFill));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens no screen, where the SDK shows a full-screen ad.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (!rewardForTest) {
            return;
        }
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        listener.onUserEarnedReward(TEST_REWARD);
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
