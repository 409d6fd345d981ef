// Stand-in for the ad SDK's internal wrapper (minified q6.t3_2) around an AdListener.
package q6;

import com.google.android.gms.ads.AdListener;

public class t3_2 {
    public final AdListener listener;

    public t3_2(AdListener listener) {
        this.listener = listener;
    }
}
