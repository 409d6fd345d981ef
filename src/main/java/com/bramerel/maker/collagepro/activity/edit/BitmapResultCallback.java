/*
 * Adapts the GL surface view's result-bitmap callback to a BitmapCallback, passing each bitmap it
 * receives unchanged to onBitmapReady.
 */
package com.bramerel.maker.collagepro.activity.edit;

import android.graphics.Bitmap;

import app.brush.BitmapCallback;

import com.velledor.gpuimage.view.ImageGLSurfaceView;

public final class BitmapResultCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final BitmapCallback callback;

    public BitmapResultCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void get(Bitmap bitmap) {
        this.callback.onBitmapReady(bitmap);
    }
}
