package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivity;

/**
 * Slides all five editor tool panels down, so none stays open whichever one was showing.
 */
public final class EditImageRunnable2 implements Runnable {
    public final EditImageActivity activity;

    public EditImageRunnable2(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        EditImageActivity activity = this.activity;
        activity.slideDown(activity.filterPanel);
        activity.slideDown(activity.adjustPanel);
        activity.slideDown(activity.overlayPanel);
        activity.slideDown(activity.stickerPanel);
        activity.slideDown(activity.brushPanel);
    }
}
