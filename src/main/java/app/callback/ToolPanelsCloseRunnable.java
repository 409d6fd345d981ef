/*
 * Closes every editor tool panel in one step. It holds the activity so the closing can run
 * wherever the caller schedules the Runnable.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Slides all five editor tool panels down, so none stays open whichever one was showing.
 */
public final class ToolPanelsCloseRunnable implements Runnable {
    public final EditImageActivityOld activity;

    public ToolPanelsCloseRunnable(EditImageActivityOld editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        EditImageActivityOld activity = this.activity;
        // slideDown is called on each panel, open or not, so no panel's state needs checking
        // first.
        activity.slideDown(activity.filterPanel);
        activity.slideDown(activity.topPanel);
        activity.slideDown(activity.overlayPanel);
        activity.slideDown(activity.stickerLayout);
        activity.slideDown(activity.brushLayout);
    }
}
