// Stand-in for the ad SDK's BaseAdView (banner view): keeps unit id, size and listener; loadAd loads
// nothing and calls no listener, so the banner slot stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }

    /**
     * Loads nothing and calls no listener, unlike the SDK's banner load.
     */
    public void loadAd(AdRequest request) {
    }
}
