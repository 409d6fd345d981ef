/*
 * Handles a loaded native ad for the full-size slot. It destroys the old ad and updates the
 * manager's flag, counter and reference. It then hides the placeholder and shows the ad with the
 * full native layout in the activity's fl_ad_place_holder frame. It shares owner.nativeAd with the
 * banner loader, so a load here destroys whatever ad object that loader had stored.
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

/**
 * Same steps as StandardAdLoader: the ad is shown full-size in fl_ad_place_holder.
 */
public final class ShimmerNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager owner;
    public final FrameLayout placeholder;
    public final Activity activity;
    public final Drawable ctaBackground;

    public ShimmerNativeAdLoader(NativeAdManager owner, FrameLayout placeholder, Activity activity,
                        Drawable ctaBackground) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.activity = activity;
        this.ctaBackground = ctaBackground;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAd nativeAd = owner.nativeAd;
        // The old ad is destroyed before owner's reference is replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Set only for the default unit. equals throws if currentNativeAdUnitId is null.
        if (owner.currentNativeAdUnitId.equals(owner.defaultNativeAdUnitId)) {
            owner.defaultNativeAdLoaded = true;
        }
        // Failures counted by the manager start again from zero after this success.
        owner.loadFailCount = 0;
        // The unit check above reads currentNativeAdUnitId, so that id must already be set when
        // the load arrives.
        owner.nativeAd = ad;
        // The placeholder hides even if the slot is missing.
        placeholder.setVisibility(View.GONE);
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.fl_ad_place_holder);
        // With no slot, the ad stays in owner but is not displayed.
        if (frame != null) {
            frame.setVisibility(View.VISIBLE);
            // Inflated without a parent; the frame gives it default layout params in addView.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_admob_ad, null);
            ((AppCompatTextView) adView.findViewById(R.id.ad_call_to_action))
                    .setBackgroundDrawable(ctaBackground);
            // populateFullNativeAd fills the larger layout; the banner loader uses
            // populateNativeAd instead.
            NativeAdManager.populateFullNativeAd(owner.nativeAd, adView);
            // Cleared first so only one ad view remains.
            frame.removeAllViews();
            frame.addView(adView);
        }
    }
}
