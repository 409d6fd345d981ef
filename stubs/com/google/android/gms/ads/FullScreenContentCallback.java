// Stand-in for the ad SDK's FullScreenContentCallback, with the methods the app overrides. The
// stand-in shows no ad, so only a test hook calls them.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
