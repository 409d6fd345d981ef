/*
 * When run, it starts a new image-loading task on the edit screen reached through the stored start
 * handler, passing true.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class EditImageStartRunnable implements Runnable {

    public final EditImageActivityOld.StartHandler handler;

    public EditImageStartRunnable(EditImageActivityOld.StartHandler startHandler) {
        this.handler = startHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.new LoadImageTask(true).execute();
    }
}
