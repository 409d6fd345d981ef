/*
 * Icon behaviour that ignores down and move; on finger up it calls the layout's
 * flipCurrentSticker, so one tap gives one mirror.
 */
package sticker;

import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;

/** Flip icon: mirrors the selected sticker left to right. */
public class FlipAction implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageEditorLayout layout, MotionEvent event) {
        layout.flipCurrentSticker();
    }
}
