// Stand-in for the ad SDK's AdSize: width/height in dp; BANNER = the preset the settings banner
// falls back to when the screen metrics are missing; field d = the SDK's full-width flag, which the
// settings banner's inlined adaptive-size code sets.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
