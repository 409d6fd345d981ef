/*
 * Handles a successful native ad load for a NativeAdManager and shows the ad full size in the
 * activity's main ad slot. It destroys the previous ad, marks the default unit as loaded when the
 * current unit id matches the default, resets the failure count and stores the new ad. It then
 * hides the placeholder and, if the main frame exists, inflates the full native layout, sets the
 * call-to-action background, fills it through the manager's full populate helper and puts it in
 * the frame in place of its children.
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

public final class StandardAdLoader implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager owner;
    public final FrameLayout placeholder;
    public final Activity activity;
    public final Drawable ctaBackground;

    public StandardAdLoader(NativeAdManager owner, FrameLayout placeholder, Activity activity,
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
        // defaultNativeAdLoaded is set only for the default unit. equals throws if
        // currentNativeAdUnitId is null.
        if (owner.currentNativeAdUnitId.equals(owner.defaultNativeAdUnitId)) {
            owner.defaultNativeAdLoaded = true;
        }
        // These steps run after the default-unit check, so a NullPointerException from that check
        // leaves loadFailCount and nativeAd as they were.
        owner.loadFailCount = 0;
        owner.nativeAd = ad;
        placeholder.setVisibility(View.GONE);
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.fl_ad_place_holder);
        if (frame != null) {
            frame.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_admob_ad, null);
            ((AppCompatTextView) adView.findViewById(R.id.ad_call_to_action))
                    .setBackgroundDrawable(ctaBackground);
            NativeAdManager.populateFullNativeAd(owner.nativeAd, adView);
            frame.removeAllViews();
            frame.addView(adView);
        }
    }
}
