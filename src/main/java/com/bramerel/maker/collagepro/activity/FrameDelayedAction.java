package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.FrameSaveAndShareLauncher;

/**
 * Shows an interstitial on the frame task's activity and hands the saved path to the FrameSaveAndShareLauncher
 * passed as the ad callback.
 */
public final class FrameDelayedAction implements BaseActivity.DelayedAction {
    public final FrameActivity.SaveFrameTask task;
	public final String path;

    public FrameDelayedAction(FrameActivity.SaveFrameTask task, String path) {
        this.task = task;
		this.path = path;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new FrameSaveAndShareLauncher(this, path), 5000L);
    }
}
