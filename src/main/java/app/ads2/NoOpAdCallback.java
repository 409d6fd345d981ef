package app.ads2;

import adcallback.AdCallback;

/**
 * For callers that need an AdCallback but ignore the load event.
 */
public final class NoOpAdCallback implements AdCallback {
    @Override
    public void onAdLoaded() {
    }
}
