/*
 * Ends one app-open ad display for AppOpenAdManager. On dismissal or failure to show, it drops the
 * used ad, clears the showing flag, tells the waiting listener, and starts loading the next ad
 * with the same activity as context.
 */
package com.bramerel.adscontrol;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdsApplication.AdCompleteListener listener;
    public final AdsApplication.AppOpenAdManager manager;
    public final Activity activity;
    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad is single-use. It is cleared before loadAd, because the availability guard there
        // would otherwise return early on the still-fresh ad.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        listener.onComplete();
        manager.loadAd(activity);
    }

    /**
     * The complete listener is told here too, so the caller goes on when the ad cannot be shown.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        listener.onComplete();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Nothing changes here, since isShowingAd was already set in showAdIfAvailable.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    public AppOpenFullScreenCallback(Activity activity, AdsApplication.AppOpenAdManager manager, AdsApplication.AdCompleteListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }
}
