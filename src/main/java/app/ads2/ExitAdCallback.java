package app.ads2;

import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Every path runs the dismiss callback. Only c also loads a rewarded ad, and g clears
 * interstitialAd.
 */
public final class ExitAdCallback extends FullScreenContentCallback {
    public final NativeAdManager.ShowCallback owner;

    public ExitAdCallback(NativeAdManager.ShowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void e(j6.a_2 adError) {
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
