package com.bramerel.maker.collagepro.activity;

import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.callback.SaveShareTask2;

/**
 * Shows an interstitial on the frame task's activity and hands the saved path to the SaveShareTask2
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
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new SaveShareTask2(this, path), 5000L);
    }
}
