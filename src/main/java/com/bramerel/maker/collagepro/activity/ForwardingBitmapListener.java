package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import editor.ImageEditor;

/**
 * Adapts an EditHandler to ImageEditCallback by passing each loaded bitmap straight to it.
 */
public final class ForwardingBitmapListener implements ImageEditor.ImageEditCallback {
    public final ImageEditor.ImageEditCallback delegate;

    public ForwardingBitmapListener(ImageEditor.ImageEditCallback host) {
        this.delegate = host;
    }

    @Override
    public void onImageEdited(Bitmap bitmap) {
        delegate.onImageEdited(bitmap);
    }
}
