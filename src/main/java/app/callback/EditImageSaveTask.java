/*
 * EditSaveOrCollagePermissionListener passes this Callable to runWithPermissions for kind 0. The
 * bitmap check therefore happens when the task runs, not when the dialog is confirmed.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import java.util.concurrent.Callable;

/**
 * Saves the edited image only when the editor holds a bitmap. Always returns null.
 */
public final class EditImageSaveTask implements Callable<Void> {
    private final EditImageActivityOld activity;

    public EditImageSaveTask(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public Void call() {
        if (activity.photoEditorView.getCurrentBitmap() != null) {
            activity.new SaveEditTask().execute();
        }
        return null;
    }
}
