package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import sticker.EditController;
import sticker.StickerState;

public final class FreeStyleStickerHandler implements EditController.Listener {
    public final FreeStyleActivity activity;
    public final StickerState stickerHolder;

    public FreeStyleStickerHandler(FreeStyleActivity freeStyleActivity, StickerState stickerState) {
        this.activity = freeStyleActivity;
        this.stickerHolder = stickerState;
    }

    @Override
    public final void onDelete() {
        // Removes just this sticker's view from the container.
        this.activity.stickerContainer.removeView((View) this.stickerHolder.stickerView);
    }

    @Override
    public final void onSelect(EditController editController) {
        FreeStyleActivity freeStyleActivity = this.activity;
        // Any collage selection is cleared before the sticker becomes active.
        freeStyleActivity.collageView.resetSelection();
        // Recorded as the active sticker, then put into edit mode.
        freeStyleActivity.activeSticker = editController;
        editController.setInEdit(true);
    }

    /**
     * Intentionally empty: deselecting leaves edit state as it is.
     */
    @Override
    public final void onDeselect(EditController editController) {
    }
}
