package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.SaveShareAndPickCallbacks;

/**
 * Shows an interstitial on the mirror task's activity; a SaveShareAndPickCallbacks wrapping this action is
 * the ad callback.
 */
public final class MirrorDelayedAction implements BaseActivity.DelayedAction {
    public final MirrorEffectActivity.SaveMirrorTask task;

    public MirrorDelayedAction(MirrorEffectActivity.SaveMirrorTask task) {
        this.task = task;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new SaveShareAndPickCallbacks(this), 5000L);
    }
}
