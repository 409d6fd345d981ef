package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import collage.CollageCallbacks;
import editor.ImageEditor;

/**
 * Adapts an EditHandler to ImageEditCallback by passing each loaded bitmap straight to it.
 */
public final class ForwardingBitmapListener implements ImageEditor.ImageEditCallback {
    public final ImageEditor.ImageEditCallback delegate;

    public ForwardingBitmapListener(CollageCallbacks.EditHandler host) {
        this.delegate = host;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        delegate.onImageLoaded(bitmap);
    }
}
