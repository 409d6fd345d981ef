// Stand-in for the ad SDK's RewardedAdLoadCallback. Called by the stand-in RewardedAd's load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
