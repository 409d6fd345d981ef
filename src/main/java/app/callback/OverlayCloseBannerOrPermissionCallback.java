/*
 * Groups three callbacks that share one owner field but act on different screens. onDismiss closes
 * the edit screen's current tool panel and resets the tool state. onComplete loads a shimmer
 * banner ad on the mirror screen. onConfirm starts a MainMyCreationsTask that waits on storage
 * permission. Only the method that matches the owner's type may be called.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.puzzle.tools.ToolType;

/**
 * The owner's type must match the callback. onDismiss needs an EditImageActivityOld, and
 * onComplete a MirrorEffectActivity, and onConfirm a
 * MainActivity.BottomMenuListener.
 */
public final class OverlayCloseBannerOrPermissionCallback implements NativeAdManager.AdDismissCallback, PermissionDialog.PermissionListener, BaseActivity.Callback {

    public final Object owner;

    public OverlayCloseBannerOrPermissionCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        EditImageActivityOld outerActivity = (EditImageActivityOld) owner;
        // The handled sticker is cleared and the editor locked before the panels move, so no
        // sticker stays selected after the tool closes.
        outerActivity.editorView.setHandlingSticker(null);
        outerActivity.editorView.setLocked(true);
        outerActivity.infoView.setVisibility(View.GONE);
        // Both the toolbar and the secondary panel are hidden before the bottom panel returns.
        outerActivity.slideDown(outerActivity.toolbar);
        outerActivity.slideDown(outerActivity.secondaryPanel);
        outerActivity.slideUp(outerActivity.bottomPanel);
        // currentTool is set to NONE before resetToolState runs, so the reset runs with no tool
        // marked active.
        outerActivity.currentTool = ToolType.NONE;
        outerActivity.resetToolState();
    }

    @Override
    public void onComplete() {
        MirrorEffectActivity activity = (MirrorEffectActivity) owner;
        // The banner is loaded into the mirror activity, which is passed the bg_main_accent_ads
        // drawable.
        NativeAdManager.getInstance().loadShimmerBannerAd(activity, androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public void onConfirm() {
        MainActivity.BottomMenuListener menuListener = (MainActivity.BottomMenuListener) owner;
        MainMyCreationsTask task = new MainMyCreationsTask(menuListener);
        String[] permissions = BaseActivity.getStoragePermissions();
        // The task runs only once storage permissions are granted.
        menuListener.activity.runWithPermissions(task, permissions);
    }
}
