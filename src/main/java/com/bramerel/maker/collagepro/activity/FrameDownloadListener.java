/*
 * Relays the result of one frame download back to the home screen by refreshing that frame's row
 * in its adapter. A failure also shows a failure toast. Nothing is refreshed while the activity
 * has no frame adapter.
 */
package com.bramerel.maker.collagepro.activity;

import com.bramerel.maker.collagepro.R;

import app.base.ToastHelper;
import app.download.DownloadListener;
import frames.ui.InHomeFrameAdapter;

public final class FrameDownloadListener implements DownloadListener {
    public final MainNewActivity activity;

    public FrameDownloadListener(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }

    @Override
    public final void onDownloadFailed(int position) {
        MainNewActivity mainNewActivity = this.activity;
        InHomeFrameAdapter frameAdapter = mainNewActivity.frameAdapter;
        if (frameAdapter != null) {
            // setFrameState sets the adapter's downloading flag only for state 3, so state 2 here
            // clears the flag and rebinds just this row.
            MainNewActivity.setFrameState(mainNewActivity, frameAdapter, position, 2);
        }
        ToastHelper.show(mainNewActivity, mainNewActivity.getString(R.string.frame_download_failed));
    }

    @Override
    public final void onDownloadComplete(int position, String path) {
        MainNewActivity mainNewActivity = this.activity;
        InHomeFrameAdapter frameAdapter = mainNewActivity.frameAdapter;
        if (frameAdapter != null) {
            // State 1 also clears the downloading flag; the downloaded file path is not used here.
            MainNewActivity.setFrameState(mainNewActivity, frameAdapter, position, 1);
        }
    }
}
