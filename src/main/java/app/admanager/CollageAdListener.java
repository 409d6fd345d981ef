package app.admanager;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only a successful load changes any view. The other events just log, at error level under the tag
 * COLLAGE.
 */
public final class CollageAdListener extends AdListener {

    public final FrameLayout bannerLayout;
    public final LinearLayout layout;

    public CollageAdListener(FrameLayout frameLayout, LinearLayout linearLayout) {
        this.bannerLayout = frameLayout;
        this.layout = linearLayout;
    }

    @Override
    public void onAdClicked() {
        Log.e("COLLAGE", "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        Log.e("COLLAGE", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("COLLAGE", "onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded() {
        Log.e("COLLAGE", "onAdLoaded");
        // Swaps the frame for the linear layout: 8 is GONE and 0 is VISIBLE.
        bannerLayout.setVisibility(8);
        layout.setVisibility(0);
    }

    @Override
    public void onAdOpened() {
        Log.e("COLLAGE", "onAdOpened");
    }
}
