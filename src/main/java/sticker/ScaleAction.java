/*
 * Icon behaviour driven by the whole drag: every move event goes to the layout's
 * zoomAndRotateCurrentSticker, and the final up reports onStickerZoomFinished.
 */
package sticker;

import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;

/** Zoom / rotate icon: dragging it scales and turns the selected sticker about its centre. */
public class ScaleAction implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageEditorLayout layout, MotionEvent event) {
        layout.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(ImageEditorLayout layout, MotionEvent event) {
        // Both the listener and a current sticker are required; otherwise the finish is not
        // reported.
        if (layout.stickerEventListener != null && layout.getCurrentSticker() != null) {
            layout.stickerEventListener.onStickerZoomFinished();
        }
    }
}
