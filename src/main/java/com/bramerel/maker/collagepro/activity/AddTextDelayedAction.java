package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.AddTextShareLauncher;

/**
 * Shows an interstitial on the task's activity and hands message to the launcher passed as the ad
 * callback.
 */
public final class AddTextDelayedAction implements BaseActivity.DelayedAction {
    public final AddTextActivity.SaveImageTask outer;
	public final String message;

    public AddTextDelayedAction(AddTextActivity.SaveImageTask outer, String message) {
        this.outer = outer;
		this.message = message;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(outer.activity, new AddTextShareLauncher(this, message), 5000L);
    }
}
