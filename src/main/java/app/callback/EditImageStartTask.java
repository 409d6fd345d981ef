package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivity;

import java.util.concurrent.Callable;

/**
 * Saves the edited image only when the editor holds a bitmap. Always returns null.
 */
public final class EditImageStartTask implements Callable<Object> {
    private final EditImageActivity activity;

    public EditImageStartTask(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        EditImageActivity a = activity;
        if (a.photoEditorView.getCurrentBitmap() != null) {
            a.new EditImageSaveTask().execute();
        }
        return null;
    }
}
