// Stand-in for the ad SDK's AdLoader, made from the internal built native-ad loader (q6.b3_2) as
// the app's code spells AdLoader.Builder out; loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    public AdLoader(Context context, q6.b3_2 loader) {
    }

    /**
     * Loads nothing, unlike the SDK's, which requests native ads.
     */
    public void loadAd(AdRequest request) {
    }
}
