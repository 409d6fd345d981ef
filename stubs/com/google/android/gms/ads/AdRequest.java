// Stand-in for the ad SDK's AdRequest and AdRequest.Builder. Carries nothing;
// ERROR_CODE_NO_FILL is the code of the stand-in RewardedAd's load failure.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    protected AdRequest(Builder builder) {
    }
}
