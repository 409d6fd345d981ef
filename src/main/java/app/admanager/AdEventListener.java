/*
 * Adapts one held object to three callbacks: an earned-reward callback, a permission-dialog
 * confirmation and a base-activity completion callback. Each callback casts target to its own type
 * (a full-screen ad listener, a MainActivity or a PuzzleActivity), so an instance works only for
 * the callback that matches what it was built with, and any other throws ClassCastException.
 */
package app.admanager;

import android.util.Log;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.callback.FreeStyleTask;
import app.dialog.PermissionDialog;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdEventListener implements
        OnUserEarnedRewardListener,
        PermissionDialog.PermissionListener,
        BaseActivity.Callback {

    public final Object target;

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("TAG", "The user earned the reward.");
        ((NativeAdManager.FullScreenAdListener) this.target).onRewardEarned();
    }

    @Override
    public void onComplete() {
        PuzzleActivity context = (PuzzleActivity) this.target;
        // getClass() throws NullPointerException here when target is null, before the banner load
        // starts.
        context.getClass();
        NativeAdManager.getInstance().loadShimmerBannerAd(context, ContextCompat
                .getDrawable(context, R.drawable.bg_main_accent_ads));
    }

    @Override
    public void onConfirm() {
        MainActivity activity = (MainActivity) this.target;
        activity.getClass();
        activity.runWithPermissions(new FreeStyleTask(activity), BaseActivity.getStoragePermissions());
    }

    public AdEventListener(Object obj) {
        this.target = obj;
    }
}
