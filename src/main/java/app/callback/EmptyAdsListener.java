/*
 * Ad-complete callback whose onComplete has an empty body and returns at once.
 */
package app.callback;

import com.bramerel.adscontrol.AdsApplication;

public final class EmptyAdsListener implements AdsApplication.AdCompleteListener {
    @Override
    public final void onComplete() {
    }
}
