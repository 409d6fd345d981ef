/*
 * Binds frame categories into expandable rows. Each row has a title, a two-column grid of its
 * frames served by a FrameItemAdapter, and a download-all button shown only while some frame file
 * is missing from the app's Frame folder. selectedPosition records the expanded row, or -1 when
 * none is, and onClick keeps at most one row open by collapsing the old one before expanding
 * another. The download-all button opens a reward dialog. Once the reward is earned,
 * DownloadAdCallback counts frames already on disk into a ProgressTracker and starts a
 * FrameDownloadTask for each missing frame; they share one FrameDownloadListener, which rebinds
 * the row when the tracker reports finished.
 */
package frames.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.base.ToastHelper;
import app.dialog.RewardDialog;
import app.dialog.RewardSuccessDialog;

import com.velledor.views.expandable_simple.ExpandableLayoutSimple;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity.FrameSelectListener;

import app.download.DownloadListener;
import download.FrameDownloadTask;
import app.model.DataModel;
import network.NetworkUtils;
import progress.ProgressTracker;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class FrameCategoryAdapter extends RecyclerView.Adapter {
    public final BaseActivity activity;
    public final List<DataModel> categories;
    public final FrameSelectListener listener;
    /**
     * Adapter position of the expanded row. It starts at the int default 0, so the first row is
     * expanded on first bind; it holds -1 (unselected) after the open row is tapped again.
     */
    public int selectedPosition;
    public final int unselected;
    /**
     * Used only to find the holder of the currently expanded row so onClick can collapse it.
     */
    public final RecyclerView recyclerView;

    public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            ExpandableLayoutSimple.OnExpansionUpdateListener, DownloadListener {
        public final AppCompatTextView downloadAllButton;
        /**
         * Replaced on every bind with the bound category's list; the download methods index into
         * it by grid position.
         */
        public List<DataModel.DataItem> items;
        public FrameItemAdapter itemAdapter;
        public final RelativeLayout expandButton;
        public final AppCompatImageView arrowView;
        public final TextView titleView;
        public final RecyclerView itemsView;
        public final ExpandableLayoutSimple expandableLayout;
        public final GridLayoutManager gridLayoutManager;

        /**
         * Passed only the holder and adapter it acts on, so it reads the category's items and the
         * activity through them instead of capturing the outer instances.
         */
        public final class DownloadAdCallback implements NativeAdManager.FullScreenAdListener {
            public final CategoryHolder holder;
            public final FrameCategoryAdapter adapter;

            public DownloadAdCallback(CategoryHolder categoryHolder, FrameCategoryAdapter frameCategoryAdapter) {
                this.adapter = frameCategoryAdapter;
                this.holder = categoryHolder;
            }

            @Override
            public final void onAdDismissed() {
                this.adapter.activity.dismissWaitDialog();
                // Only the dismissal shows the success dialog; the downloads themselves start in
                // onRewardEarned.
                new RewardSuccessDialog(this.adapter.activity).show();
            }

            @Override
            public final void onAdFailed() {
                this.adapter.activity.dismissWaitDialog();
                ToastHelper.show(this.adapter.activity, this.adapter.activity.getString(R.string.frame_not_load_reward_failed));
            }

            @Override
            public final void onRewardEarned() {
                this.adapter.activity.dismissWaitDialog();
                int size = holder.items.size();
                // Sized to the whole category, not just the missing frames. The first loop
                // pre-counts frames already on disk. For example, with 6 frames and 2 on disk the
                // tracker starts at 2 and 4 downloads are started.
                final ProgressTracker progressTracker = new ProgressTracker(size);
                final FrameDownloadListener downloadListener = new FrameDownloadListener(holder, this.adapter);
                // Set after construction because the listener's constructor does not take the
                // tracker.
                downloadListener.progressTracker = progressTracker;
                BaseActivity activity = this.adapter.activity;
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    int len = holder.items.size();
                    for (int i = 0; i < len; i++) {
                        // Frames already on disk count as finished for the batch.
                        if (new File(activity.getFilesDir() + "/Frame/" + holder.items.get(i).name).exists()) {
                            progressTracker.increment();
                        }
                    }
                    for (int i = 0; i < len; i++) {
                        String name = holder.items.get(i).name;
                        boolean isExists = new File(activity.getFilesDir() + "/Frame/" + name).exists();
                        if (!isExists) {

                            // State 3 is set before the task starts so the grid shows progress at
                            // once.
                            holder.updateDownloadState(i, 3);
                            holder.downloadFrame(i, downloadListener, progressTracker);
                        }
                    }
                    // Returning here skips the no-network toast below.
                    return;
                }

                ToastHelper.show(activity, activity.getString(R.string.frame_not_connect_internet));
            }
        }

        /**
         * One instance is shared by every download of a batch, so its progressTracker field is the
         * batch's common counter.
         */
        public final class FrameDownloadListener implements DownloadListener {
            public final CategoryHolder holder;
            public final FrameCategoryAdapter adapter;
            public ProgressTracker progressTracker;

            public FrameDownloadListener(CategoryHolder categoryHolder, FrameCategoryAdapter frameCategoryAdapter) {
                this.holder = categoryHolder;
                this.adapter = frameCategoryAdapter;
            }

            @Override
            public final void onDownloadFailed(int index) {
                // State 2 clears the item adapter's downloading flag and redraws this cell.
                this.holder.updateDownloadState(index, 2);
            }

            /**
             * The row is refreshed and the toast shown once every download of the batch has
             * finished. That rebind runs the disk check in onBindViewHolder again.
             */
            @Override
            public final void onDownloadComplete(int index, String path) {
                this.holder.updateDownloadState(index, 1);
                if (this.progressTracker.isFinished()) {
                    this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
                    ToastHelper.show(this.adapter.activity, this.adapter.activity.getString(R.string.ads_reward_download_complete));
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view != null && view.getId() == R.id.expand_button) {
                // findViewHolderForAdapterPosition gives null when the expanded row is off screen
                // or selectedPosition is -1. Then only the tapped row is handled, and the
                // off-screen row collapses when it is bound again, because the bind compares
                // against selectedPosition.
                CategoryHolder holder = (FrameCategoryAdapter.CategoryHolder) FrameCategoryAdapter.this.recyclerView.findViewHolderForAdapterPosition(FrameCategoryAdapter.this.selectedPosition);
                if (holder != null) {
                    holder.expandButton.setSelected(false);
                    holder.expandableLayout.setExpanded(false, true);
                }
                int adapterPosition = getAdapterPosition();
                // Tapping the open row only collapses it. For example, with row 2 open, tapping
                // row 2 sets selectedPosition to -1; tapping row 4 instead collapses 2, expands 4
                // and stores 4.
                if (adapterPosition ==FrameCategoryAdapter.this.selectedPosition) {
                    adapterPosition =FrameCategoryAdapter.this.unselected;
                } else {
                    expandButton.setSelected(true);
                    expandableLayout.setExpanded(true, true);
                }
                FrameCategoryAdapter.this.selectedPosition = adapterPosition;
            } else {
                // The only other view wired to this listener is the download-all button, so every
                // click that is not on expand_button is treated as download-all.
                new RewardDialog(FrameCategoryAdapter.this.activity, new DownloadAllRewardListener(this,FrameCategoryAdapter.this), FrameCategoryAdapter.this.activity.getString(R.string.ads_reward_content)).show();
            }
        }

        @Override
        public final void onExpansionUpdate(float fraction) {
            // The fraction runs from 0 when collapsed to 1 when expanded, turning the arrow from 0
            // to 180 degrees.
            arrowView.setRotation(180.0f * fraction);
        }
        // status: 1 downloaded, 2 not downloaded, 3 downloading
        public final void updateDownloadState(int index, int status) {
            // The item adapter keeps one downloading flag for all its cells, not a per-index
            // state, so state 3 sets it for the grid and states 1 and 2 clear it; only cell index
            // is redrawn.
            itemAdapter.downloading = status == 3;
            itemAdapter.notifyItemChanged(index);
        }
        /**
         * Saves to filesDir/Frame/<name>, the same path every existence check in these adapters
         * reads.
         */
        public final void downloadFrame(int position, DownloadListener callback, final ProgressTracker progress){
            String frameDir = activity.getFilesDir() + "/Frame";
            File dir = new File(frameDir);
            if (!dir.exists()) {
                // mkdir creates a single level, which is enough because getFilesDir already
                // exists.
                dir.mkdir();
            }
            String savePath = frameDir + "/" + items.get(position).name;
            String url = items.get(position).url;
            new FrameDownloadTask(progress,callback,savePath,url,position).start();
        }
        @Override
        public final void onDownloadFailed(int index) {
            updateDownloadState(index, 2);
            ToastHelper.show(activity, activity.getString(R.string.frame_download_failed));

        }

        @Override
        public final void onDownloadComplete(int index, String path) {
            // A null path ends the call without selecting or redrawing.
            if (path == null) {
                return;
            }
            // The path is handed to the selection listener before the cell is redrawn as
            // downloaded.
            listener.onFrameSelected(path);
            updateDownloadState(index, 1);

        }

        public CategoryHolder(View view) {
            super(view);
            this.downloadAllButton = view.findViewById(R.id.imageViewDownloadAll);
            Context context = FrameCategoryAdapter.this.activity;
            // One two-column layout manager per holder, reused each time the holder is rebound.
            this.gridLayoutManager = new GridLayoutManager(context, 2);
            this.titleView = view.findViewById(R.id.textViewTittle);
            this.arrowView = view.findViewById(R.id.arrow);
            this.itemsView = view.findViewById(R.id.recyclerViewItem);
            this.expandableLayout = view.findViewById(R.id.expandable_layout);
            this.expandableLayout.setInterpolator(new OvershootInterpolator());
            this.expandableLayout.setOnExpansionUpdateListener(this);
            this.expandButton = view.findViewById(R.id.expand_button);
            // Both clickable views route to onClick, which tells them apart by view id.
            this.expandButton.setOnClickListener(this);
            this.downloadAllButton.setOnClickListener(this);
        }
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryHolder categoryHolder = (FrameCategoryAdapter.CategoryHolder) viewHolder;
        FrameSelectListener frameSelectListener = this.listener;
        DataModel dataModel = this.categories.get(position);
        boolean selected = position == this.selectedPosition;
        categoryHolder.titleView.setText(dataModel.title);
        categoryHolder.expandButton.setSelected(selected);
        // Applied without animation so recycled rows show the right state at once.
        categoryHolder.expandableLayout.setExpanded(selected, false);
        List<DataModel.DataItem> items = dataModel.items;
        categoryHolder.items = items;
        Context context = FrameCategoryAdapter.this.activity;


        // The scan stops at the first missing file. An empty category leaves isExists true, so its
        // button is hidden.
        Iterator<DataModel.DataItem> it = categoryHolder.items.iterator();
        boolean isExists = true;
        while (true) {
            if (it.hasNext()) {
                if (!new File(context.getFilesDir() + "/Frame/" + it.next().name).exists()) {
                    isExists = false;
                    break;
                }
            } else {
                break;
            }
        }
        if(isExists){
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            categoryHolder.downloadAllButton.setVisibility(View.INVISIBLE);
        } else {
            categoryHolder.downloadAllButton.setVisibility(View.VISIBLE);
        }
        // A new FrameItemAdapter is built on each bind, so a redraw after downloads gives the grid
        // a fresh adapter.
        categoryHolder.itemAdapter = new FrameItemAdapter(FrameCategoryAdapter.this.activity, categoryHolder.items);

        FrameItemAdapter frameItemAdapter = categoryHolder.itemAdapter;
        frameItemAdapter.listener = new CategoryItemListener(frameSelectListener, FrameCategoryAdapter.this, categoryHolder);
        categoryHolder.itemsView.setLayoutManager(categoryHolder.gridLayoutManager);
        categoryHolder.itemsView.setAdapter(frameItemAdapter);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_frame_category, viewGroup, false);
        return new CategoryHolder(inflate);
    }

    public FrameCategoryAdapter(BaseActivity baseActivity, RecyclerView recyclerView, List list, FrameSelectListener frameSelectListener) {
        super();
        this.activity = baseActivity;
        this.recyclerView = recyclerView;
        this.categories = list;
        this.listener = frameSelectListener;
        // -1 marks no expanded row; see selectedPosition.
        this.unselected = -1;
    }
}
