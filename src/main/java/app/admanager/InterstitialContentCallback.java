/*
 * Links the show lifecycle of an interstitial back to the NativeAdManager reached through the load
 * callback that created it. The caller's dismiss callback resumes its flow whether or not the ad
 * could show.
 */
package app.admanager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Content callback of the interstitial slot. Every path runs the dismiss callback. Only the
 * dismissal also reloads the slot, and the show clears interstitialAd.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final NativeAdManager.InterstitialLoadCallback owner;

    public InterstitialContentCallback(NativeAdManager.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.manager.dismissCallback.onDismiss();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.manager.dismissCallback.onDismiss();
        // The reload uses the context captured by the load callback, so the next request needs
        // nothing from the caller.
        owner.manager.loadInterstitialAd(owner.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.manager.interstitialAd = null;
    }
}
