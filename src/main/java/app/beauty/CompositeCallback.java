package app.beauty;

import android.graphics.Bitmap;

import app.ads2.NativeAdManager;

/**
 * The ad-gate continuation of the beauty Save: first is the DeformTask, second its bitmap.
 */
public final class CompositeCallback implements NativeAdManager.AdDismissCallback {
    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDismiss() {
        BeautyFragment.DeformTask task = (BeautyFragment.DeformTask) this.first;
        Bitmap bitmap = (Bitmap) this.second;
        // History is recorded before the dismiss.
        task.fragment.historyManager.record(bitmap);
        task.fragment.dismiss();
    }
}
