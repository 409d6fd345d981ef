// Stand-in for the ad SDK's OnInitializationCompleteListener, under the name the app uses. The
// stand-in MobileAds.initialize never calls it.
package adcallback;

public interface AdCallback {
    void onAdLoaded();
}
