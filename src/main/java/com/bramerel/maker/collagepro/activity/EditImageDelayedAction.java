package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.SaveAndShareLauncher;

/**
 * Shows an interstitial on the edit task's activity and hands message to the SaveAndShareLauncher
 * passed as the ad callback.
 */
public final class EditImageDelayedAction implements BaseActivity.DelayedAction {
    public final EditImageActivityOld.SaveEditTask outer;
	public final String message;

    public EditImageDelayedAction(EditImageActivityOld.SaveEditTask outer, String message) {
        this.outer = outer;
		this.message = message;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(outer.activity, new SaveAndShareLauncher(this, message), 5000L);
    }
}
