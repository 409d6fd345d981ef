// Stand-in for the ad SDK's internal wrapper (minified q30) around a native-ad loaded listener.
package com.google.android.gms.internal.ads;

import nativeads.NativeAdData;

public class q30 {
    public final NativeAdData.OnLoadedListener listener;

    public q30(NativeAdData.OnLoadedListener listener) {
        this.listener = listener;
    }
}
