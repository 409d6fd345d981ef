/*
 * One Runnable class covers two posted jobs chosen by kind. target and arg are untyped and cast on
 * run, so each caller must pass the types its kind expects, or run throws ClassCastException. The
 * static fitViews is shared with DispatchRunnable.
 */
package task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bramerel.maker.collagepro.activity.PickImageActivity;
import com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment;

/**
 * Runnable posted once a dialog's views are attached; kind picks the job. Kind 0 (MosaicFragment,
 * arg = its FrameLayout): sizes the mosaic view and the mosaic layer under it to the source
 * bitmap's aspect, fitted and centred in the frame, so strokes line up with the picture. Kind 1
 * (PickImageActivity, arg = a main-thread Handler): scrolls the selected-photos strip to its newest
 * item, 100 ms later.
 */
public final class KindedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public KindedRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    /** Sizes the views to bitmap's aspect fitted inside frame; e.g. 400x200 in 300x300 gives 300x150. */
    public static void fitViews(FrameLayout frame, Bitmap bitmap, View... views) {
        // Returns early before layout, while the frame still measures 0, and when there is no
        // bitmap.
        if (bitmap == null || frame.getWidth() == 0 || frame.getHeight() == 0) {
            return;
        }
        // Taking the smaller ratio keeps the whole bitmap inside the frame: 200x400 in 300x300
        // gives min(1.5, 0.75) = 0.75, so 150x300.
        float scale = Math.min((float) frame.getWidth() / bitmap.getWidth(), (float) frame.getHeight() / bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        for (View view : views) {
            // Each view gets fresh centred params that replace whatever params it had; all views
            // end the same size, so the layers overlap exactly.
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                final PickImageActivity activity = (PickImageActivity) target;
                ((Handler) arg).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on arg's handler 100 ms after this runnable, so the strip's extent
                        // is read at that later moment.
                        activity.selectedScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
                break;
            case 0:
            // Any kind other than 1 takes the mosaic path.
            default:
                MosaicFragment fragment = (MosaicFragment) target;
                fitViews((FrameLayout) arg, fragment.sourceBitmap, fragment.mosaicView, fragment.backgroundView);
                break;
        }
    }
}
