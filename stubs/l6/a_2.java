// Stand-in for the ad SDK's AppOpenAd (minified l6.a_2): b = load, c = setFullScreenContentCallback,
// d = show; a_3 = AppOpenAdLoadCallback (f = onAdLoaded, d = onAdFailedToLoad). load never loads and
// never calls back, so no app-open ad is ever available.
package l6;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

public class a_2 {
    public static class a_3 {
        public void f(Object ad) {
        }

        public void d(j6.j_2 loadAdError) {
        }
    }

    public FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, j6.e_2 request, a_3 loadCallback) {
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
    }
}
