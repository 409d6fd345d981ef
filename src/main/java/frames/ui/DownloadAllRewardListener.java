/*
 * On confirm, shows the activity's wait dialog and then asks for a rewarded video ad; the holder's
 * DownloadAdCallback decides what happens once the ad returns.
 */
package frames.ui;

import app.admanager.NativeAdManager;
import app.dialog.RewardDialog;

/**
 * OK on the "download all" reward dialog: a rewarded ad is shown; the category's missing frames
 * are downloaded only when the reward is earned (CategoryHolder.DownloadAdCallback).
 */
public final class DownloadAllRewardListener implements RewardDialog.RewardListener {
    public final FrameCategoryAdapter.CategoryHolder holder;
    public final FrameCategoryAdapter adapter;

    public DownloadAllRewardListener(FrameCategoryAdapter.CategoryHolder holder, FrameCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        adapter.activity.showWaitDialog();
        // holder.new makes the callback an inner instance tied to this holder, and it also
        // receives the holder and the adapter.
        NativeAdManager.getInstance().showRewardedVideoAd(adapter.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                holder.new DownloadAdCallback(holder, adapter));
    }
}
