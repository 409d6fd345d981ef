/*
 * Callable that, when called, asks the main activity to open image picking in FREE_STYLE mode and
 * returns null.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainActivity;

import java.util.concurrent.Callable;

public final class FreeStyleTask implements Callable {
    public final MainActivity activity;

    public FreeStyleTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        activity.openPickImage("FREE_STYLE");
        return null;
    }
}
