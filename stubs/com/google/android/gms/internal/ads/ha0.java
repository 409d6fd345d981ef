// Stand-in for the ad SDK's internal logger (minified ha0): h = warning, e = error, written to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ha0 {
    public static void h(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void e(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
