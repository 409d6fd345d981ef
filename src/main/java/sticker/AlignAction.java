/*
 * Icon behaviour that acts only when the finger lifts: down and move are ignored, and up asks the
 * layout to centre its current sticker.
 */
package sticker;

import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;

/** Align icon: centres the selected sticker horizontally in the canvas. */
public class AlignAction implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageEditorLayout layout, MotionEvent event) {
        layout.alignCurrentStickerHorizontally();
    }
}
