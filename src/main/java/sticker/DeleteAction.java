/*
 * Icon behaviour with empty down and move handlers; lifting the finger off the icon tells the
 * layout to remove its current sticker.
 */
package sticker;

import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;

/** Delete icon: removes the selected sticker. */
public class DeleteAction implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageEditorLayout layout, MotionEvent event) {
        layout.removeCurrentSticker();
    }
}
