// Stand-in for the ad SDK's public NativeAd (under the name the app uses) and its
// OnNativeAdLoadedListener (here OnLoadedListener.onAdLoaded). The stand-in never loads an ad.
package nativeads;

import com.google.android.gms.internal.ads.p30;

public abstract class NativeAdData {
    public void destroy() {
    }

    public interface OnLoadedListener {
        void onAdLoaded(p30 ad);
    }
}
