// Stand-in for the ad SDK's AdLoader (minified j6.d_2); a(request) = loadAd, which loads nothing.
package j6;

import android.content.Context;

public class d_2 {
    public d_2(Context context, q6.b3_2 loader) {
    }

    public void a(e_2 request) {
    }
}
