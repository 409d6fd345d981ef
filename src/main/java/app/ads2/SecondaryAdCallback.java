package app.ads2;

import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Every path runs the dismiss callback. Only c also loads an interstitial, and g clears
 * rewardedAd.
 */
public final class SecondaryAdCallback extends FullScreenContentCallback {
    public final NativeAdManager.RetryCallback owner;

    public SecondaryAdCallback(NativeAdManager.RetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void e(j6.a_2 adError) {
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
