// Stand-in for the ad SDK's internal native-ad implementation class (minified p30) that the
// load listener receives. Never instantiated: the stand-in never loads an ad.
package com.google.android.gms.internal.ads;

public abstract class p30 extends x6.b_2 {
}
