// Stand-in for the ad SDK's AdListener, of banner views and native-ad loaders. Never called: the
// stand-in loads no ad and reports no failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
