package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.SaveAndShareLauncher;

/**
 * Shows an interstitial on the edit task's activity and hands the saved path to the
 * SaveAndShareLauncher passed as the ad callback.
 */
public final class EditImageDelayedAction implements BaseActivity.DelayedAction {
    public final EditImageActivityOld.SaveEditTask task;
	public final String path;

    public EditImageDelayedAction(EditImageActivityOld.SaveEditTask task, String path) {
        this.task = task;
		this.path = path;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new SaveAndShareLauncher(this, path), 5000L);
    }
}
