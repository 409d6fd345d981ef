/*
 * Handles a click on one cell of the home frame grid, using the status fixed when the cell was
 * bound. Status 1 (file on disk) checks storage permission. With permission granted, it makes sure
 * the Frame folder exists and shows a rewarded ad that carries a FrameOpenTask for the file path;
 * otherwise it shows a permission alert. Status 2 (not downloaded) opens a reward dialog when a
 * network is available and shows a toast when it is not. Status 3 (downloading) does nothing.
 */
package frames.ui;

import android.view.View;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.base.ToastHelper;
import app.callback.FrameOpenTask;
import app.callback.FrameOpenPermissionListener;
import app.callback.RewardAdLoader;
import app.callback.FrameSelectionContext;
import app.dialog.RewardDialog;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.model.DataModel;
import network.NetworkUtils;

import java.io.File;
import java.util.List;

public final class FrameDownloadClickListener implements View.OnClickListener {
    public final int status;
    public final InHomeFrameAdapter.InHomeHolder holder;

    public FrameDownloadClickListener(int status, InHomeFrameAdapter.InHomeHolder inHomeHolder) {
        this.status = status;
        this.holder = inHomeHolder;
    }

    @Override
    public final void onClick(View view) {
        // The holder's listener must be a FrameSelectionContext; both branches cast it and would
        // throw otherwise.
        InHomeFrameAdapter.InHomeFrameListener inHomeFrameListener = holder.listener;

        // 1: frame file already downloaded
        if (status == 1) {
            // Read at click time, so it follows the cell's current place in the list, and is used
            // to index frameSelectionContext.frameList.
            int adapterPosition = holder.getAdapterPosition();
            FrameSelectionContext frameSelectionContext = (FrameSelectionContext) inHomeFrameListener;

            List newItems = frameSelectionContext.frameList;
            MainNewActivity mainNewActivity = frameSelectionContext.activity;
            if (!mainNewActivity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                StringBuilder sb = new StringBuilder();
                sb.append(mainNewActivity.getFilesDir() + "/Frame");
                File file = new File(sb.toString());
                if (!file.exists()) {
                    file.mkdir();
                }
                sb.append("/");
                // Builds filesDir/Frame/<name>, the path the adapters check for existence.
                sb.append(((DataModel.DataItem) newItems.get(adapterPosition)).name);
                NativeAdManager.getInstance().showRewardedAd(mainNewActivity, new FrameOpenTask(mainNewActivity,sb.toString()),20000L);
            }else{
                // Without permission, the list and position go to FrameOpenPermissionListener for
                // the alert to act on.
                mainNewActivity.showAlertDialog(  mainNewActivity.getString(R.string.dialog_permission_storage),new FrameOpenPermissionListener(frameSelectionContext,newItems,adapterPosition));
            }
        }
        // 2: frame file not downloaded yet
        if (status == 2) {
            int adapterPosition = holder.getAdapterPosition();
            FrameSelectionContext frameSelectionContext = (FrameSelectionContext) inHomeFrameListener;
            MainNewActivity mainNewActivity = frameSelectionContext.activity;
            if (NetworkUtils.isNetworkAvailable(mainNewActivity)) {
                new RewardDialog(mainNewActivity, new RewardAdLoader(frameSelectionContext,
                        adapterPosition), mainNewActivity.getString(R.string.ads_reward_content_one)).show();
            } else {
                ToastHelper.show(mainNewActivity, mainNewActivity.getString(R.string.frame_not_connect_internet));
            }
        }
    }
}
