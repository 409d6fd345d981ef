package app.callback;

import com.bramerel.adscontrol.AdsApplication;

/**
 * Completion listener with no follow-up, for callers that need none.
 */
public final class EmptyAdsCallback implements AdsApplication.AdCompleteListener {
    @Override
    public final void onComplete() {
    }
}
