// Stand-in for the ad SDK's InterstitialAdLoadCallback. The stand-in InterstitialAd never calls it.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
