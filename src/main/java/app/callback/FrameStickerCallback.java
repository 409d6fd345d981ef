/*
 * Handles a sticker chosen in FrameActivity's sticker grid. It loads the asset bitmap, wraps it in
 * a new EditController and adds it centred in mainStickerLayout. It also makes that controller the
 * activity's single sticker in edit mode. A FrameStickerOperationListener then keeps the layout
 * and the activity's editController in step as the sticker is selected, deselected or deleted.
 */
package app.callback;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import app.adapter.StickerAdapter;
import app.collage.util.StickerLibrary;
import screen.ScreenInfo;

import com.bramerel.maker.collagepro.activity.FrameActivity;

import logging.DebugLog;

import sticker.EditController;
import sticker.StickerState;
import collage.ViewVisibility;

import java.util.ArrayList;

public final class FrameStickerCallback implements StickerAdapter.Listener {

    private final FrameActivity activity;

    public FrameStickerCallback(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(String stickerPath) {
        ArrayList panels = activity.panels;
        ViewVisibility.showOnly(activity.bottomLayout, panels);
        final Bitmap bitmap = StickerLibrary.loadAssetBitmap(activity, stickerPath);
        // Width and height are both the screen width, so the edit area is square.
        final EditController stickerView = new EditController(activity,
                ScreenInfo.screenWidth, ScreenInfo.screenWidth, true);
        try {
            stickerView.setBitmap(bitmap);
            final RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.mainStickerLayout.addView(stickerView, params);
            // StickerState pairs the new view with its bitmap and is given to the operation
            // listener, which uses it to find this view again.
            final StickerState sticker = new StickerState(stickerView, 0, bitmap);
            EditController previous = activity.editController;
            // Only one sticker stays in edit mode: the previous controller, if any, is switched
            // off before the new one becomes editController.
            if (previous != null) {
                previous.setInEdit(false);
            }
            activity.editController = stickerView;
            stickerView.setInEdit(true);
            stickerView.setOperationListener(new FrameStickerOperationListener(activity, sticker, params));
        } catch (Exception e) {
            // Any failure inside the block is only logged; steps already done, such as adding the
            // view to the layout, are not undone.
            DebugLog.log("-- error resize bitmap  in addStickerView function");
        }
    }
}
