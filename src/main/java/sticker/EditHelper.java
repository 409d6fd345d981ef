/*
 * Joins two jobs. One is a static screen-width cache filled from ScreenInfo. The other is an icon
 * behaviour that, on finger up, routes the current sticker to the layout's double-tap handler, so
 * the icon and a double tap open the same editor.
 */
package sticker;

import android.app.Activity;
import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;
import screen.ScreenInfo;

/**
 * Edit icon: opens the selected sticker for editing, as a double tap does. Its static side is the
 * add-text screen's screen-size helper: init measures the screen (screen.ScreenInfo) and
 * screenWidth holds the screen width, the width the sticker grid cells are cut from.
 */
public class EditHelper implements StickerIcon.IconEvent {
    public static int screenWidth;

    /**
     * Must run before screenWidth is read; until then the field holds 0.
     */
    public static void init(Activity activity) {
        ScreenInfo.init(activity);
        screenWidth = ScreenInfo.screenWidth;
    }

    @Override
    public void onActionDown(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageEditorLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageEditorLayout layout, MotionEvent event) {
        // Both the listener and a current sticker are required; otherwise the tap does nothing.
        if (layout.stickerEventListener != null && layout.getCurrentSticker() != null) {
            layout.stickerEventListener.onStickerDoubleTapped(layout.getCurrentSticker());
        }
    }
}
