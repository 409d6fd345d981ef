// Stand-in for the ad SDK's RewardedAd (minified a7.a_2): b = load, c = setFullScreenContentCallback,
// d = show(activity, reward listener). No ad ever loads and no reward is earned, unless a test sets
// rewardForTest: then load hands back an ad, and showing it earns the reward and dismisses it. Without
// it, load answers on the main thread with the SDK's failure callback, a "no fill" load error.
package a7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import adsdk.RewardListener;

public class a_2 {
    /** Test hook only: the app never sets it. */
    public static boolean rewardForTest = false;

    public FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, j6.e_2 request, t6.b_2 loadCallback) {
        if (rewardForTest) {
            loadCallback.f(new a_2());
        } else {
            j6.j_2 noFill = new j6.j_2();
            noFill.b = "No fill.";
            new Handler(Looper.getMainLooper()).post(() -> loadCallback.d(noFill));
        }
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity, RewardListener listener) {
        if (!rewardForTest) {
            return;
        }
        if (callback != null) {
            callback.g();
        }
        listener.onRewardEarned();
        if (callback != null) {
            callback.c();
        }
    }
}
