// Stand-in for the ad SDK's OnInitializationCompleteListener. The stand-in MobileAds.initialize
// never calls it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
