/*
 * Handles a permission-dialog confirmation on the album screen, and aspect-ratio selections for
 * either the mirror screen or a RatioView popup. On the mirror screen a chosen ratio is applied
 * and the current bitmap is shown again. Otherwise the ratio is passed on to the RatioView's own
 * listener.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

import app.base.BaseActivity;

import app.dialog.PermissionDialog;

import ratio.AspectRatio;

import menu.RatioView;

/**
 * The kind decides how the target is cast. A target of the wrong type throws ClassCastException.
 */
public final class AlbumPermissionOrRatioCallback implements PermissionDialog.PermissionListener,
        RatioView.Listener {
    private final int kind; // 1:Mirror
    /**
     * Held as Object, and each hook casts it to the type its branch needs.
     */
    private final Object target;

    public AlbumPermissionOrRatioCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        // Ignores kind, so the target must be a MainNewActivity. It asks for the storage
        // permissions with FrameSaveOrAlbumLoadTask kind 1, which loads the album.
        MainNewActivity activity = (MainNewActivity) target;
        activity.runWithPermissions(new FrameSaveOrAlbumLoadTask(activity, 1), BaseActivity.getStoragePermissions());
    }

    @Override
    public void onRatioSelected(AspectRatio ratio) {
        switch (kind) {
            case 1: {
                MirrorEffectActivity activity = (MirrorEffectActivity) target;
                activity.applyRatio(ratio);
                // showBitmap runs after applyRatio, so it draws with the ratio just applied.
                activity.showBitmap(activity.currentBitmap);
                break;
            }
            default: {
                // Any kind other than 1 treats the target as a RatioView. The ratio is forwarded
                // only if a listener is set, and the popup is always hidden.
                RatioView ratioView = (RatioView) target;
                RatioView.Listener listener = ratioView.listener;
                if (listener != null) {
                    listener.onRatioSelected(ratio);
                }
                ratioView.popup.hide();
                break;
            }
        }
    }
}
