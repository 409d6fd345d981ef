/*
 * Acts on a grid tap according to the status the adapter bound for that row. Status 1 builds the
 * frame's path under filesDir/Frame and selects it at once. Status 2 starts a download if the
 * network is up and otherwise shows a toast. Any other status, such as 3 while a download runs, is
 * ignored.
 */
package frames.ui;

import java.io.File;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity.FrameSelectListener;

import app.base.ToastHelper;
import network.NetworkUtils;
import progress.ProgressTracker;

/**
 * A tap on a frame of a category: a downloaded frame is chosen at once; one not on disk is
 * downloaded first (the row shows its progress) and chosen when the download completes.
 */
public final class CategoryItemListener {
    public final FrameSelectListener selectListener;
    public final FrameCategoryAdapter adapter;
    public final FrameCategoryAdapter.CategoryHolder holder;

    public CategoryItemListener(FrameSelectListener selectListener, FrameCategoryAdapter adapter, FrameCategoryAdapter.CategoryHolder holder) {
        this.selectListener = selectListener;
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onItemClick(int position, int status) {
        // A negative position, such as RecyclerView's NO_POSITION of -1, arrives when the row was
        // gone before the tap landed.
        if (position < 0) {
            return;
        }
        if (status == 1) {
            String path = adapter.activity.getFilesDir() + "/Frame/" + holder.items.get(position).name;
            selectListener.onFrameSelected(path);
        } else if (status == 2) {
            if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
                // Marks the row as downloading (3) before the download starts, with a tracker that
                // counts one file.
                holder.updateDownloadState(position, 3);
                holder.downloadFrame(position, holder, new ProgressTracker(1));
            } else {
                ToastHelper.show(adapter.activity, adapter.activity.getString(R.string.frame_not_connect_internet));
            }
        }
    }
}
