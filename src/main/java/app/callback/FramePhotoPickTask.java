/*
 * Holds only the FrameActivity. The "GO_FRAME" key passed to launchPhotoPicker is fixed, so every
 * call makes the same request.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.FrameActivity;

import java.util.concurrent.Callable;

/**
 * Deferred task that starts the GO_FRAME action on the frame screen. It always returns null.
 */
public final class FramePhotoPickTask implements Callable {
    public final FrameActivity activity;

    public FramePhotoPickTask(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public final Object call() {
        this.activity.launchPhotoPicker("GO_FRAME");
        return null;
    }
}
