// Stand-in for the ad SDK's AdLoadCallback, the base of the full-screen ads' load callbacks. Only
// RewardedAd's load calls it: a no-fill failure, or a load under its test hook.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
