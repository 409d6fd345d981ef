package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import app.filter.FilterDialogFragment;

/**
 * Hands each filtered bitmap straight to the collage piece's filter callback.
 */
public final class ForwardingBitmapCallback implements FilterDialogFragment.FilterCallback {
    public final FilterDialogFragment.FilterCallback delegate;

    public ForwardingBitmapCallback(FilterDialogFragment.FilterCallback host) {
        this.delegate = host;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap) {
        delegate.onFilterApplied(bitmap);
    }
}
