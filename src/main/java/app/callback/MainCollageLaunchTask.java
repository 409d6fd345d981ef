/*
 * Callable that opens MainNewActivity's image picker in COLLAGE mode when called, and returns null
 * because it has no result to give.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.Callable;

public final class MainCollageLaunchTask implements Callable {
    private final MainNewActivity activity;

    public MainCollageLaunchTask(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        activity.openImagePicker("COLLAGE");
        return null;
    }
}
