package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import app.filter.FilterDialogFragment;

/**
 * Adapts a FilterHandler to FilterCallback by passing each filtered bitmap straight to it.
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
