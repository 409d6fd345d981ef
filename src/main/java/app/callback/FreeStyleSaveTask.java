/*
 * Callable that prepares a FreeStyleActivity for saving and then launches its inner SaveTask. Both
 * resets run on the calling thread before execute is called.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import java.util.concurrent.Callable;

import sticker.EditController;

/**
 * Clears the collage selection and the active sticker's edit state before SaveTask starts.
 */
public final class FreeStyleSaveTask implements Callable {
    public final FreeStyleActivity activity;

    public FreeStyleSaveTask(FreeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        FreeStyleActivity activity = this.activity;
        activity.collageView.resetSelection();
        EditController sticker = activity.activeSticker;
        // activeSticker is null when no sticker is active.
        if (sticker != null) {
            sticker.setInEdit(false);
        }
        // SaveTask is an inner class, so it is created through this activity instance.
        activity.new SaveTask().execute();
        return null;
    }
}
