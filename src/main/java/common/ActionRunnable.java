package common;

import app.collage.CollageView;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

/**
 * Follow-up work of the collage screen, posted so that it runs after the current layout pass.
 * Kind 1: the sticker layer goes back on top of the (re)built collage view. Kind 2: after the
 * layouts were rebuilt for a new ratio, the corner radius is applied again and the blur
 * background is re-cropped to the new ratio.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        FreeStyleActivity activity = (FreeStyleActivity) target;
        if (kind == 1) {
            activity.stickerContainer.bringToFront();
            return;
        }
        CollageView collageView = activity.collageView;
        collageView.setCornerRadius(collageView.cornerRadius);
        if (collageView.blurBitmap != null && !collageView.blurBitmap.isRecycled()) {
            collageView.fitBlurRect(collageView.blurBitmap.getWidth(), collageView.blurBitmap.getHeight());
        }
        collageView.invalidate();
    }
}
