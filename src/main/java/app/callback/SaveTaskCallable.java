/*
 * Starts one of two save tasks chosen by mode. Mode 0 runs the AddTextActivity's save task, and
 * any other mode runs the SaveAndShareActivity's task. call() only starts the task and always
 * returns null, so the real work runs inside the task. The target must match the mode or the cast
 * fails.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import java.util.concurrent.Callable;

public final class SaveTaskCallable implements Callable<Void> {
    public final int mode;
    public final Object target;

    public SaveTaskCallable(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Void call() {
        switch (this.mode) {
            case 0: {
                final AddTextActivity activity = (AddTextActivity) this.target;

                activity.new SaveImageTask().execute();
                return null;
            } default: {
                // Every nonzero mode reaches this branch, so the target must be a
                // SaveAndShareListener.
                final SaveAndShareActivity.SaveAndShareListener listener = (SaveAndShareActivity.SaveAndShareListener) this
                        .target;
                SaveAndShareActivity activity = listener.activity;

                // The task receives photoFile and savedFile. It reports back through a
                // MirrorMenuListener wrapping the same listener.
                activity.new SaveImageTask(
                        activity.photoFile,
                        activity.savedFile,
                        new MirrorMenuListener(listener)).execute();
                return null;
            }
        }
    }
}
