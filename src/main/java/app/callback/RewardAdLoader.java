package app.callback;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import ads.AdsManager;
import common.ToastUtils;
import dialogs.AdUnavailableDialog;
import app.dialog.RewardDialog;
import options.FrameOptions;

/**
 * Shows a rewarded ad for the frame at position. The frame opens only when the reward is granted.
 */
public final class RewardAdLoader implements RewardDialog.RewardListener {

    public final int position;
    public final FrameSelectionContext frameContext;

    public RewardAdLoader(FrameSelectionContext frameSelectionContext, int i) {
        this.frameContext = frameSelectionContext;
        this.position = i;
    }

    @Override
    public final void onWatchAd() {
        FrameSelectionContext frameSelectionContext = this.frameContext;
        // Loading is shown before the request and hidden in each of the three outcomes.
        frameSelectionContext.activity.showLoading();
        AdsManager.getInstance().showRewarded(frameSelectionContext.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdsManager.FullScreenAdListener() {

            @Override
            public final void onRewarded() {
                RewardAdLoader rewardAdLoader = RewardAdLoader.this;
                rewardAdLoader.frameContext.activity.hideLoading();
                FrameSelectionContext frameSelectionContext = rewardAdLoader.frameContext;
                MainNewActivity mainNewActivity = frameSelectionContext.activity;

                // The adapter item at this position is updated before the frame opens.
                MainNewActivity.updateFrameItem(mainNewActivity, mainNewActivity.frameAdapter, rewardAdLoader.position, 3);
                MainNewActivity mainNewActivity2 = frameSelectionContext.activity;
                final int i = rewardAdLoader.position;

                // Opens the frame with FrameOptions(10, 0) and the list held by the frame context.
                mainNewActivity2.openFrame(i, mainNewActivity2.frameConfig, new FrameOptions(10, 0), frameSelectionContext.frameList);
            }

            @Override
            public final void onFailed() {
                RewardAdLoader rewardAdLoader = RewardAdLoader.this;
                rewardAdLoader.frameContext.activity.hideLoading();
                MainNewActivity mainNewActivity = rewardAdLoader.frameContext.activity;
                ToastUtils.show(mainNewActivity, mainNewActivity.getString(R.string.frame_not_load_reward_failed));
            }

            @Override
            public final void onUnavailable() {
                RewardAdLoader rewardAdLoader = RewardAdLoader.this;
                rewardAdLoader.frameContext.activity.hideLoading();
                new AdUnavailableDialog(rewardAdLoader.frameContext.activity).show();
            }
        });
    }
}
