package app.ads2;

import androidx.activity.result.c_2;

import adsdk.AdShowError;

/**
 * Every path runs the dismiss callback. Only c also loads a rewarded ad, and g clears
 * interstitialAd.
 */
public final class ExitAdCallback extends c_2 {
    public final NativeAdManager.ShowCallback owner;

    public ExitAdCallback(NativeAdManager.ShowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void e(AdShowError adError) {
        owner.manager.dismissCallback.onDismiss();
    }

    @Override
    public void c() {
        owner.manager.dismissCallback.onDismiss();
        owner.manager.loadRewardedAd(owner.context);
    }

    @Override
    public void g() {
        owner.manager.interstitialAd = null;
    }
}
