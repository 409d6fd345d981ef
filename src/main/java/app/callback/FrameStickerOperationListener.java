/*
 * Operation listener tied to one sticker view in FrameActivity, holding that sticker's
 * StickerState and the centred layout params it was added with. Deselect swaps that view in
 * mainStickerLayout for the controller passed in, delete removes the view, and select moves the
 * activity's edit mode to the chosen controller.
 */
package app.callback;

import android.widget.RelativeLayout;

import com.bramerel.maker.collagepro.activity.FrameActivity;

import sticker.EditController;
import sticker.StickerState;

public final class FrameStickerOperationListener implements EditController.Listener {

    private final FrameActivity activity;
    private final StickerState sticker;
    /**
     * The same params object used when the sticker was first added, so a view re-added on deselect
     * keeps the full-size centred placement.
     */
    private final RelativeLayout.LayoutParams params;

    public FrameStickerOperationListener(FrameActivity activity, StickerState sticker,
                                         RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.sticker = sticker;
        this.params = layoutParams;
    }

    @Override
    public void onDeselect(EditController oldSticker) {
        activity.mainStickerLayout.removeView(sticker.stickerView);
        // The sticker's view is removed before oldSticker is added, so the layout never holds both
        // at once.
        activity.mainStickerLayout.addView(oldSticker, params);
    }

    @Override
    public void onDelete() {
        activity.mainStickerLayout.removeView(sticker.stickerView);
    }

    @Override
    public void onSelect(EditController stickerView) {
        // editController must be non-null here. The previous sticker leaves edit mode before the
        // new one enters it.
        activity.editController.setInEdit(false);
        activity.editController = stickerView;
        stickerView.setInEdit(true);
    }

}
