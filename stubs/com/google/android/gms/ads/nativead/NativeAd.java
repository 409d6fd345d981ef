// Stand-in for the ad SDK's NativeAd, with the asset getters the app calls, its Image (the icon) and
// its OnNativeAdLoadedListener. No instance exists at run time (no ad ever loads).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * These getters always return null, where the SDK's return the loaded ad's assets.
     */
    public String getAdvertiser() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public String getHeadline() { return null; }
    public Image getIcon() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }

    public void destroy() {
    }
}
