package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.FrameSaveAndShareLauncher;

/**
 * Shows an interstitial on the frame task's activity and hands message to the FrameSaveAndShareLauncher
 * passed as the ad callback.
 */
public final class FrameDelayedAction implements BaseActivity.DelayedAction {
    public final FrameActivity.SaveFrameTask outer;
	public final String message;

    public FrameDelayedAction(FrameActivity.SaveFrameTask outer, String message) {
        this.outer = outer;
		this.message = message;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(outer.activity, new FrameSaveAndShareLauncher(this, message), 5000L);
    }
}
