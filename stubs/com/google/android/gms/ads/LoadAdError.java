// Stand-in for the ad SDK's LoadAdError (the SDK's constructor also takes a cause and the response
// info, which nothing here reads). Made only by RewardedAd's load, which fails with no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
