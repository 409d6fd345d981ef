// Stand-in for the ad SDK's internal wrapper (minified q30) around a native-ad loaded listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class q30 {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public q30(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
