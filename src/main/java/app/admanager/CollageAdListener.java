/*
 * Logs each lifecycle event of an ad under the COLLAGE tag and changes views only when an ad
 * loads, hiding the given frame and showing the given linear layout. Failed loads, clicks, opens
 * and closes leave the views as they are, so the frame stays visible if no ad loads.
 */
package app.admanager;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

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
        // The details in adError are not logged, only the event name.
        Log.e("COLLAGE", "onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded() {
        Log.e("COLLAGE", "onAdLoaded");
        // Swaps the frame for the linear layout.
        bannerLayout.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        Log.e("COLLAGE", "onAdOpened");
    }
}
