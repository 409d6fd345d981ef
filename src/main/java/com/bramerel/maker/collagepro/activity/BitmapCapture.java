/*
 * Turns a callback delivery into a value the caller reads afterwards from the array it passed in.
 * The array needs at least one slot.
 */
package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import app.brush.BitmapCallback;

/**
 * Puts the bitmap in slot 0 of the caller's array; each call overwrites it.
 */
public final class BitmapCapture implements BitmapCallback {

    public final Bitmap[] bitmapHolder;

    public BitmapCapture(Bitmap[] bitmapHolder) {
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        bitmapHolder[0] = bitmap;
    }
}
