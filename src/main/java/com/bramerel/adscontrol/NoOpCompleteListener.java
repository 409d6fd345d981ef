/*
 * Complete listener that ignores the callback, for callers with nothing to resume.
 */
package com.bramerel.adscontrol;

public final class NoOpCompleteListener implements AdsApplication.AdCompleteListener {
    @Override
    public final void onComplete() {
    }
}
