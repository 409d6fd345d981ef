/*
 * Handles a successful native ad load for a NativeAdManager by replacing the ad it holds and
 * showing the new one in the activity's small ad slot. It destroys the previous ad, resets the
 * manager's failure count, stores the new ad and marks the default unit as loaded when the current
 * unit id equals the default one. It then hides the placeholder and, if the small frame exists,
 * inflates the small native layout, sets the call-to-action background and puts that view in the
 * frame in place of its children.
 */
package app.admanager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.maker.collagepro.R;

import com.google.android.gms.ads.nativead.NativeAd;

public final class SmallAdLoader implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager owner;
    public final FrameLayout placeholder;
    public final Activity activity;
    public final Drawable ctaBackground;

    public SmallAdLoader(NativeAdManager owner, FrameLayout placeholder, Activity activity,
                  Drawable ctaBackground) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.activity = activity;
        this.ctaBackground = ctaBackground;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAd nativeAd = owner.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        owner.loadFailCount = 0;
        owner.nativeAd = ad;
        if (owner.currentNativeAdUnitId.equals(owner.defaultNativeAdUnitId)) {
            owner.defaultNativeAdLoaded = true;
        }
        // The placeholder hides even if the small slot is missing.
        placeholder.setVisibility(View.GONE);
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.fl_ad_place_holder_small);
        if (frame != null) {
            frame.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_admob_ad_small, null);
            ((AppCompatTextView) adView.findViewById(R.id.ad_call_to_action))
                    .setBackgroundDrawable(ctaBackground);
            // owner.nativeAd is the same object as ad at this point, because it was stored just
            // above.
            NativeAdManager.populateSmallNativeAd(owner.nativeAd, adView);
            frame.removeAllViews();
            frame.addView(adView);
        }
    }
}
