/*
 * Handles confirmation in the reward dialog for a frame. It shows a wait dialog and asks the ad
 * manager for a rewarded video, then reacts to each outcome. Earning the reward sets the frame's
 * state in the adapter and starts its download with the list from the frame context. A failure
 * shows a toast, and a dismissal shows an ad-unavailable dialog; the wait dialog is closed in all
 * three cases.
 */
package app.callback;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.admanager.NativeAdManager;
import app.base.ToastHelper;
import dialogs.AdUnavailableDialog;
import app.dialog.RewardDialog;
import progress.ProgressTracker;

public final class RewardAdLoader implements RewardDialog.RewardListener {

    public final int position;
    public final FrameSelectionContext frameContext;

    public RewardAdLoader(FrameSelectionContext frameContext, int position) {
        this.frameContext = frameContext;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        FrameSelectionContext frameSelectionContext = this.frameContext;
        frameSelectionContext.activity.showWaitDialog();
        // The anonymous listener reads the position and frame context from the enclosing loader,
        // so each loader serves the one frame it was built for.
        NativeAdManager.getInstance().showRewardedVideoAd(frameSelectionContext.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new NativeAdManager.FullScreenAdListener() {

            @Override
            public final void onRewardEarned() {
                RewardAdLoader rewardAdLoader = RewardAdLoader.this;
                rewardAdLoader.frameContext.activity.dismissWaitDialog();
                FrameSelectionContext frameSelectionContext = rewardAdLoader.frameContext;
                MainNewActivity mainNewActivity = frameSelectionContext.activity;

                // State 3 is set in the adapter before the download is started, so the adapter
                // shows it while the download runs.
                MainNewActivity.setFrameState(mainNewActivity, mainNewActivity.frameAdapter, rewardAdLoader.position, 3);
                MainNewActivity mainNewActivity2 = frameSelectionContext.activity;
                final int i = rewardAdLoader.position;

                // Downloads the frame with ProgressTracker(10, 0) and the list held by the frame context.
                mainNewActivity2.downloadFrame(i, mainNewActivity2.frameDownloadListener, new ProgressTracker(10, 0), frameSelectionContext.frameList);
            }

            @Override
            public final void onAdFailed() {
                RewardAdLoader rewardAdLoader = RewardAdLoader.this;
                rewardAdLoader.frameContext.activity.dismissWaitDialog();
                MainNewActivity mainNewActivity = rewardAdLoader.frameContext.activity;
                // The failure message is read from the activity's string resources and shown as a
                // toast.
                ToastHelper.show(mainNewActivity, mainNewActivity.getString(R.string.frame_not_load_reward_failed));
            }

            @Override
            public final void onAdDismissed() {
                RewardAdLoader rewardAdLoader = RewardAdLoader.this;
                // Each outcome closes the wait dialog first, so it is not left behind the toast or
                // dialog that follows.
                rewardAdLoader.frameContext.activity.dismissWaitDialog();
                new AdUnavailableDialog(rewardAdLoader.frameContext.activity).show();
            }
        });
    }
}
