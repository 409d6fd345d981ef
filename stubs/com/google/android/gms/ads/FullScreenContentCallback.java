// Stand-in for the ad SDK's FullScreenContentCallback, with the method names the app overrides:
// c() = onAdDismissedFullScreenContent, e(AdError) = onAdFailedToShowFullScreenContent,
// g() = onAdShowedFullScreenContent. The stand-in shows no ad, so only a test hook calls them.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void c() {
    }

    public void e(j6.a_2 adError) {
    }

    public void g() {
    }
}
