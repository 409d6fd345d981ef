/*
 * Ends the beauty save flow after the ad: the DeformTask gives access to the fragment, and the
 * Bitmap is the reshaped photo. BeautyFragment passes the task first and the bitmap second.
 */
package app.beauty;

import android.graphics.Bitmap;

import app.admanager.NativeAdManager;

/**
 * The beauty save's ad-dismiss callback. onDismiss casts first and second to the types its caller must
 * have supplied, so a mismatched pairing fails with ClassCastException.
 */
public final class BeautySaveCallback implements NativeAdManager.AdDismissCallback {
    public final Object first;
    public final Object second;

    public BeautySaveCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDismiss() {
        BeautyFragment.DeformTask task = (BeautyFragment.DeformTask) this.first;
        Bitmap bitmap = (Bitmap) this.second;
        // History is recorded before the screen is dismissed.
        task.fragment.historyManager.record(bitmap);
        task.fragment.dismiss();
    }
}
