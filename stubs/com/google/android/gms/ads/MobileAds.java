// Stand-in for the ad SDK's com.google.android.gms.ads.MobileAds (the SDK itself is not rebuilt).
// initialize(...) starts nothing and never calls the listener back; a() stands for a minified
// static call of the same class that the app makes after initialising, and does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Never calls listener back, unlike the SDK's initialize.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    public static void a() {
    }
}
