/*
 * Acts either as a completion hook that loads a shimmer banner ad on the free-style screen or as
 * an ad-dismiss hook that closes the old editor's current tool. On dismiss it drops any selected
 * sticker, locks the editor view, swaps the top and bottom panels and returns to no tool.
 */
package app.callback;

import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.puzzle.tools.ToolType;


/**
 * The owner's type depends on the callback. onComplete needs a FreeStyleActivity and onDismiss an
 * EditImageActivityOld.
 */
public final class AdjustCloseOrBannerCallback implements NativeAdManager.AdDismissCallback, BaseActivity.Callback {

    public final Object owner;

    public AdjustCloseOrBannerCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        FreeStyleActivity hostActivity = (FreeStyleActivity) owner;
        NativeAdManager.getInstance().loadShimmerBannerAd(hostActivity, ContextCompat.getDrawable(hostActivity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public void onDismiss() {
        EditImageActivityOld outer = ((EditImageActivityOld) owner);
        // The handling sticker is cleared before the view is locked, so no sticker stays selected
        // while the view is locked.
        outer.editorView.setHandlingSticker(null);
        outer.editorView.setLocked(true);
        outer.slideDown(outer.topPanel);
        outer.slideUp(outer.bottomPanel);
        outer.currentTool = ToolType.NONE;
        // Tool state is reset only after currentTool is set back to NONE.
        outer.resetToolState();
    }
}
