/*
 * Adapts one FilterCallback into another: each bitmap given to onFilterApplied goes unchanged to
 * the delegate set at construction, and the wrapper keeps no state or logic of its own.
 */
package com.bramerel.maker.collagepro.activity;

import android.graphics.Bitmap;

import app.filter.FilterDialogFragment;

/**
 * Passes each filtered bitmap straight to the wrapped FilterCallback.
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
