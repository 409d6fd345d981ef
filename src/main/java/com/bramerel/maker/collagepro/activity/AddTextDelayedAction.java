package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.AddTextShareLauncher;

/**
 * Shows an interstitial on the task's activity and hands the saved path to the launcher passed as
 * the ad callback.
 */
public final class AddTextDelayedAction implements BaseActivity.DelayedAction {
    public final AddTextActivity.SaveImageTask task;
	public final String path;

    public AddTextDelayedAction(AddTextActivity.SaveImageTask task, String path) {
        this.task = task;
		this.path = path;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new AddTextShareLauncher(this, path), 5000L);
    }
}
