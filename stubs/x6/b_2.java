// Stand-in for the ad SDK's NativeAd under its minified name x6.b_2, with the minified asset getters the
// app calls: b() advertiser, c() body, d() call to action, e() headline, f() icon (field b = its
// drawable), g() price, i() star rating, j() store. No instance exists at run time (no ad ever loads).
package x6;

import android.graphics.drawable.Drawable;

import nativeads.NativeAdData;

public abstract class b_2 extends NativeAdData {
    public static class a_2 {
        public Drawable b;
    }

    public String b() { return null; }
    public String c() { return null; }
    public String d() { return null; }
    public String e() { return null; }
    public a_2 f() { return null; }
    public String g() { return null; }
    public Double i() { return null; }
    public String j() { return null; }
}
