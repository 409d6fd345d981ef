/*
 * Callable that passes the fixed "COLLAGE" key to openPickImage on the MainActivity given at
 * construction, so the call can be held and run later.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainActivity;

import java.util.concurrent.Callable;

public final class CollagePickTask implements Callable {

    public final MainActivity activity;

    public CollagePickTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        // Opens the collage feature by name. The result is always null.
        this.activity.openPickImage("COLLAGE");
        return null;
    }
}
