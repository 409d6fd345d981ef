/*
 * Stores each bitmap passed to onBitmapReady in slot 0 of the caller's array, which must be
 * non-empty; later calls overwrite earlier ones.
 */
package app.beauty;

import android.graphics.Bitmap;

import app.brush.BitmapCallback;

public final class BitmapHolderCallback implements BitmapCallback {
    public final Bitmap[] holder;

    public BitmapHolderCallback(Bitmap[] array) {
        this.holder = array;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        this.holder[0] = bitmap;
    }
}
