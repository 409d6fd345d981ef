// Stand-in for the ad SDK's internal task (minified q6.j_2) that AdLoader.Builder runs to make the
// native-ad loader; d(context, false) hands back a loader that never loads anything.
package q6;

import android.content.Context;

import com.google.android.gms.internal.ads.t00;

public class j_2 {
    public j_2(n_2 client, Context context, String adUnitId, t00 options) {
    }

    public g0_2 d(Context context, boolean unused) {
        return new g0_2();
    }
}
