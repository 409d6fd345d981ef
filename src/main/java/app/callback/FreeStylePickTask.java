/*
 * Runs as a deferred Callable that, for kind 0, casts the held owner to MainNewActivity and opens
 * its image picker in the FREE_STYLE mode; every kind returns null.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.Callable;

/** Opens the free-style mode on the main screen. */
public final class FreeStylePickTask implements Callable {
    /**
     * 0 opens the free-style editor and needs a MainNewActivity owner.
     */
    public final int kind;
    public final Object owner;

    public FreeStylePickTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        switch (this.kind) {
            case 0:
                // Any other owner type makes this cast throw ClassCastException when call runs.
                MainNewActivity mainNewActivity = (MainNewActivity) this.owner;
                mainNewActivity.openImagePicker("FREE_STYLE");
                return null;
            default:
                return null;
        }
    }
}
