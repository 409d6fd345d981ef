// Stand-in for the ad SDK's AdListener of banner views, under the name the app uses. The stand-in
// banner never loads, so none of these is called.
package adsdk;

public abstract class AdStateListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(AdLoadError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
