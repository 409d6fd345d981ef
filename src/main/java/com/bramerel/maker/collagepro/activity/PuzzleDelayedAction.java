package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.PuzzleSaveAndShareLauncher;

/**
 * Shows an interstitial on the puzzle task's activity and hands message to the
 * PuzzleSaveAndShareLauncher passed as the ad callback.
 */
public final class PuzzleDelayedAction implements BaseActivity.DelayedAction {
    public final PuzzleActivity.SavePuzzleTask outer;
	public final String message;

    public PuzzleDelayedAction(PuzzleActivity.SavePuzzleTask outer, String message) {
        this.outer = outer;
		this.message = message;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(outer.activity, new PuzzleSaveAndShareLauncher(this, message), 5000L);
    }
}
