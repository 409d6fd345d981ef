/*
 * Serves a background picker on the free-style screen and an ad-dismiss hook on the old image
 * editor. A picked background that carries a bitmap starts the activity's BlurTask for that item.
 * On dismiss the editor starts its ApplyFilterTask, closes the filter panel, resets the filter
 * adapter, restores the tools panel, hides the intensity bar and clears the current tool.
 */
package app.callback;

import android.view.View;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import app.admanager.NativeAdManager;
import background.BackgroundAdapter;
import background.BackgroundItem;
import app.filter.FilterAdapter;
import app.puzzle.tools.ToolType;

/**
 * The target's type depends on which interface is called: FreeStyleActivity.LoadBitmapsTask or
 * EditImageActivityOld. A mismatched target fails the cast.
 */
public final class BackgroundOrFilterApplyCallback implements NativeAdManager.AdDismissCallback, BackgroundAdapter.BackgroundListener {

    public final Object target;

    public BackgroundOrFilterApplyCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onBackgroundSelected(BackgroundItem backgroundItem) {
        FreeStyleActivity.LoadBitmapsTask backgroundHandler = (FreeStyleActivity.LoadBitmapsTask) this.target;
        // Items without a source are ignored.
        if (backgroundItem.bitmap != null) {
            // BlurTask is an inner class of the task's activity, so it is created through that
            // activity instance.
            backgroundHandler.activity.new BlurTask(backgroundItem).execute();
        }
    }

    @Override
    public final void onDismiss() {
        EditImageActivityOld editImageActivityOld = (EditImageActivityOld) this.target;
        // The filter task is only started here. The panel and adapter reset run without waiting
        // for it.
        editImageActivityOld.new ApplyFilterTask().execute();
        editImageActivityOld.slideDown(editImageActivityOld.filterLayout);
        FilterAdapter filterAdapter = editImageActivityOld.filterAdapter;
        // Selection goes back to index 0 for the next time the panel opens.
        filterAdapter.selectedPosition = 0;
        filterAdapter.notifyDataSetChanged();
        editImageActivityOld.slideUp(editImageActivityOld.toolsLayout);
        editImageActivityOld.intensitySeekBar.setVisibility(View.GONE);
        editImageActivityOld.currentTool = ToolType.NONE;
        // refreshControls runs last, after currentTool is back to NONE.
        editImageActivityOld.refreshControls();
    }
}
