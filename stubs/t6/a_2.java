// Stand-in for the ad SDK's InterstitialAd (minified t6.a_2): b = load, c = setFullScreenContentCallback,
// e = show. load never loads and never calls back, so the app holds no interstitial and every
// interstitial gate goes on at once.
package t6;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

public class a_2 {
    public FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, j6.e_2 request, b_2 loadCallback) {
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
    }
}
