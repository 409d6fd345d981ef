/*
 * A single-method callback, so callers may pass a lambda.
 */
package app.brush;

import android.graphics.Bitmap;

/**
 * Receives a bitmap once it is ready (a rendered GL result or a cropped capture).
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
