// Stand-in for the ad SDK's internal native-ad options holder (minified t00). Carries nothing.
package com.google.android.gms.internal.ads;

public class t00 {
}
