package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.PuzzleSaveAndShareLauncher;

/**
 * Shows an interstitial on the puzzle task's activity and hands the saved path to the
 * PuzzleSaveAndShareLauncher passed as the ad callback.
 */
public final class PuzzleDelayedAction implements BaseActivity.DelayedAction {
    public final PuzzleActivity.SavePuzzleTask task;
	public final String path;

    public PuzzleDelayedAction(PuzzleActivity.SavePuzzleTask task, String path) {
        this.task = task;
		this.path = path;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new PuzzleSaveAndShareLauncher(this, path), 5000L);
    }
}
