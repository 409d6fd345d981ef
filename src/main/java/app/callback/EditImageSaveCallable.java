/*
 * Callable for the old photo editor that starts the activity's SaveEditTask only when the editor
 * view currently holds a bitmap.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import java.util.concurrent.Callable;

public final class EditImageSaveCallable implements Callable<Void> {
    public final EditImageActivityOld activity;
    public EditImageSaveCallable(final EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public final Void call() {
        final EditImageActivityOld activity = this.activity;
        // The bitmap is read on each call rather than at construction, so a bitmap loaded after
        // the task was created still counts.
        Bitmap bitmap = activity.photoEditorView.getCurrentBitmap();

        // Without a current bitmap there is nothing to save, so no task starts. The method returns
        // null either way, as Callable<Void> requires.
        if (bitmap != null) {
            activity.new SaveEditTask().execute();
        }

        return null;
    }
}
