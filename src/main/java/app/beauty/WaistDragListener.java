/*
 * Runs before PhotoEditorView's own touch handling, and returning false passes every event on, so
 * the circle keeps following the finger. Only move events act, and only while the circle is drawn;
 * a negative circleX is skipped.
 */
package app.beauty;

import android.view.MotionEvent;
import android.view.View;

import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;
import com.velledor.gpuimage.nativePort.CGEDeformFilterWrapper;

/**
 * Waist mode: each move of a drag on the photo pushes it from the previous touch point (the circle's
 * place) to the current one, with the circle's radius, on the GL thread. The event then goes on to
 * PhotoEditorView, which moves the circle.
 */
public final class WaistDragListener implements View.OnTouchListener {
    public final BeautyFragment owner;

    public WaistDragListener(BeautyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PhotoEditorView view = owner.photoEditorView;
        if (view.drawCirclePoint && event.getActionMasked() == MotionEvent.ACTION_MOVE && view.circleX >= 0) {
            // All values are copied to finals now, because the runnable runs later on the GL
            // thread while the view keeps changing.
            final float startX = view.circleX;
            final float startY = view.circleY;
            final float endX = event.getX();
            final float endY = event.getY();
            final float width = view.getWidth();
            final float height = view.getHeight();
            final float radius = view.circleRadius;
            owner.deformView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Read at run time, since onDestroy or ImageUpdateTask may have cleared or
                    // replaced it since the drag.
                    CGEDeformFilterWrapper wrapper = owner.deformWrapper;
                    if (wrapper == null) return;
                    // The same strength as each pass of DeformRunnable.
                    wrapper.forwardDeform(startX, startY, endX, endY, width, height, radius, 0.03f);
                }
            });
            owner.deformView.requestRender();
        }
        return false;
    }
}
