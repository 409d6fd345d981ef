/*
 * Handles edit events for one sticker on the free-style screen. Deleting removes that sticker's
 * view from the container, and selecting makes its controller the activity's active sticker.
 * Deselecting does nothing.
 */
package app.callback;


import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import sticker.EditController;
import sticker.StickerState;

public final class FreeStyleStickerCallback implements EditController.Listener {
    public final FreeStyleActivity activity;
    public final StickerState stickerHolder;

    public FreeStyleStickerCallback(FreeStyleActivity freeStyleActivity, StickerState stickerState) {
        this.activity = freeStyleActivity;
        this.stickerHolder = stickerState;
    }

    @Override
    public final void onDelete() {
        this.activity.stickerContainer.removeView(this.stickerHolder.stickerView);
    }

    @Override
    public final void onSelect(EditController editController) {
        FreeStyleActivity freeStyleActivity = this.activity;
        // The collage view's selection is reset before the sticker becomes active and is put into
        // edit mode.
        freeStyleActivity.collageView.resetSelection();
        freeStyleActivity.activeSticker = editController;
        editController.setInEdit(true);
    }

    @Override
    public final void onDeselect(EditController editController) {
    }
}
