/*
 * Callback that stores the bitmap it receives in slot 0 of a shared array, so a polling thread can
 * pick it up.
 */
package app.filter;

import android.graphics.Bitmap;

import app.brush.BitmapCallback;

public final class BitmapHolder implements BitmapCallback {

    public final Bitmap[] holder;

    public BitmapHolder(Bitmap[] bitmaps) {
        this.holder = bitmaps;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        holder[0] = bitmap;
    }
}
