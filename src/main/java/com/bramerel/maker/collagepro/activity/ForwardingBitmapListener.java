/*
 * Wraps an ImageEditCallback and relays each bitmap from onImageEdited unchanged to the delegate
 * fixed at construction; the wrapper keeps no other state and does no work itself.
 */
package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import editor.ImageEditor;

/**
 * Passes each edited bitmap straight to the wrapped ImageEditCallback.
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
