package com.bramerel.maker.collagepro.activity;

import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.callback.ActivityCallback;

/**
 * Shows an interstitial on the mirror task's activity; an ActivityCallback wrapping this action is
 * the ad callback.
 */
public final class MirrorDelayedAction implements BaseActivity.DelayedAction {
    public final MirrorEffectActivity.SaveMirrorTask task;

    public MirrorDelayedAction(MirrorEffectActivity.SaveMirrorTask task) {
        this.task = task;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new ActivityCallback(this), 5000L);
    }
}
