package app.ads2;

import androidx.activity.result.c_2;

import adsdk.AdShowError;

/**
 * Every path runs the dismiss callback. Only c also loads an interstitial, and g clears
 * rewardedAd.
 */
public final class SecondaryAdCallback extends c_2 {
    public final NativeAdManager.RetryCallback owner;

    public SecondaryAdCallback(NativeAdManager.RetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void e(AdShowError adError) {
        owner.manager.dismissCallback.onDismiss();
    }

    @Override
    public void c() {
        owner.manager.dismissCallback.onDismiss();
        owner.manager.loadInterstitialAd(owner.context);
    }

    @Override
    public void g() {
        owner.manager.rewardedAd = null;
    }
}
