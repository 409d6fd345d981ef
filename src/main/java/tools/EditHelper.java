package tools;

import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;
import sticker.StickerIcon;

/** Edit icon: opens the selected sticker for editing, as a double tap does. */
public class EditHelper implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageEditorLayout layout, MotionEvent event) {
        if (layout.stickerEventListener != null && layout.getCurrentSticker() != null) {
            layout.stickerEventListener.onStickerDoubleTapped(layout.getCurrentSticker());
        }
    }
}
