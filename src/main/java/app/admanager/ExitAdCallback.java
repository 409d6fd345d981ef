package app.admanager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


/**
 * Every path runs the dismiss callback. Only the dismissal also loads a rewarded ad, and g clears
 * interstitialAd.
 */
public final class ExitAdCallback extends FullScreenContentCallback {
    public final NativeAdManager.ShowCallback owner;

    public ExitAdCallback(NativeAdManager.ShowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.manager.dismissCallback.onDismiss();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.manager.dismissCallback.onDismiss();
        owner.manager.loadRewardedAd(owner.context);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.manager.interstitialAd = null;
    }
}
