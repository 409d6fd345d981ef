/*
 * When its delay fires, shows an interstitial on the save task's activity with 5000L as the last
 * argument, passing a ShareActionCallback that wraps this action as the ad callback.
 */
package com.bramerel.maker.collagepro.activity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.ShareActionCallback;

public final class FreeStyleDelayedAction implements BaseActivity.DelayedAction {
    public final FreeStyleActivity.SaveTask task;

    public FreeStyleDelayedAction(FreeStyleActivity.SaveTask task) {
        this.task = task;
    }

    @Override
    public void onDelayed() {
        NativeAdManager.getInstance().showInterstitialAd(task.activity, new ShareActionCallback(this), 5000L);
    }
}
