// Stand-in for the ad SDK's InitializationStatus (the adapters' states). Nothing makes one: the
// stand-in MobileAds.initialize never completes.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
