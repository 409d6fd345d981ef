// Stand-in for the ad SDK's AdView (banner view). See BaseAdView.
package admob;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
