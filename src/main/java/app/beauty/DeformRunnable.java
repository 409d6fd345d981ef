/*
 * Re-applies the deform effect for one step count. It resets the fragment's deform filter, then
 * for each sticker runs |steps| bloat passes if steps is positive or wrinkle passes if negative.
 * Each pass is centred on the sticker's anchor, uses half the sticker's radius as its size and a
 * strength of 0.03, and measures against the stored view width and height.
 */
package app.beauty;

import android.graphics.PointF;
import android.util.Log;

import com.velledor.gpuimage.nativePort.CGEDeformFilterWrapper;

import stickerview.ImageSticker;
import app.sticker.Sticker;

public final class DeformRunnable implements Runnable {
    public final DeformRulerListener owner;
    public final int steps;
    public final float viewWidth;
    public final float viewHeight;

    public DeformRunnable(DeformRulerListener listener, int steps, float viewWidth, float viewHeight) {
        this.owner = listener;
        this.steps = steps;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final void run() {
        float width = this.viewWidth;
        float height = this.viewHeight;
        BeautyFragment fragment = owner.fragment;
        CGEDeformFilterWrapper wrapper = fragment.deformWrapper;
        if (wrapper == null) return;
        // Restoring first makes the result depend only on steps and not on earlier runs. A null
        // wrapper skips all work.
        wrapper.restore();
        for (Sticker sticker : fragment.photoEditorView.getStickers()) {
            PointF anchor = ((ImageSticker) sticker).anchor;
            int levels = steps;
            Log.i("CURRENT", "" + levels);
            // For example, steps = -3 gives three wrinkleDeform calls per sticker, and steps = 0
            // runs none, leaving the restored image. Every sticker must be an ImageSticker or the
            // casts fail.
            for (int i = 0; i < Math.abs(levels); i++) {
                if (levels > 0) {
                    fragment.deformWrapper.bloatDeform(anchor.x, anchor.y, width, height, ((ImageSticker) sticker).getRadius() / 2, 0.03f);
                } else if (levels < 0) {
                    fragment.deformWrapper.wrinkleDeform(anchor.x, anchor.y, width, height, ((ImageSticker) sticker).getRadius() / 2, 0.03f);
                }
            }
        }
    }
}
