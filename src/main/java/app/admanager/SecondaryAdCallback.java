package app.admanager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Every path runs the dismiss callback. Only the dismissal also loads an interstitial, and g clears
 * rewardedAd.
 */
public final class SecondaryAdCallback extends FullScreenContentCallback {
    public final NativeAdManager.RetryCallback owner;

    public SecondaryAdCallback(NativeAdManager.RetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.manager.dismissCallback.onDismiss();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.manager.dismissCallback.onDismiss();
        owner.manager.loadInterstitialAd(owner.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.manager.rewardedAd = null;
    }
}
