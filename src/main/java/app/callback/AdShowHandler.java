package app.callback;

import android.content.Intent;

import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.FrameActivity;

/**
 * Shared callback whose host changes type by method: onComplete casts it to FrameActivity and b
 * casts it to Intent.
 */
public final class AdShowHandler implements BaseActivity.Callback, g8.d_2 {
    public final Object host;

    public AdShowHandler(Object o) {
        this.host = o;
    }

    @Override
    public final void onComplete() {
        FrameActivity activity = (FrameActivity) host;
        int DEFAULT_FLAG = FrameActivity.DEFAULT_FLAG;
        activity.getClass();
        // Loads the banner with the accent ads background.
        NativeAdManager.getInstance().loadShimmerBannerAd(activity, c0.b_2.c_2.b(activity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public final void b(g8.i_2 result) {
        ab.p0_2.b((Intent) host);
    }
}
