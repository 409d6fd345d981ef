// Stand-in for the ad SDK's LoadAdError, under the name the banner listener uses. Never created.
package adsdk;

public class AdLoadError {
}
