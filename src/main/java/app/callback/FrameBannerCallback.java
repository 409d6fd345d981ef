/*
 * Completion callback that asks the shared NativeAdManager instance to load a shimmer banner into
 * a FrameActivity, using a drawable from that activity's resources.
 */
package app.callback;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.FrameActivity;

/**
 * Loads the frame editor's banner; the host is a FrameActivity.
 */
public final class FrameBannerCallback implements BaseActivity.Callback {
    /**
     * Typed as Object and cast in onComplete, so a host that is not a FrameActivity throws
     * ClassCastException there.
     */
    public final Object host;

    public FrameBannerCallback(Object host) {
        this.host = host;
    }

    @Override
    public final void onComplete() {
        FrameActivity activity = (FrameActivity) host;
        // Loads the banner with the accent ads background.
        NativeAdManager.getInstance().loadShimmerBannerAd(activity, androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_main_accent_ads));
    }
}
