/*
 * Callback with three generic slots used by three flows. One is a permission confirm on the home
 * screen that launches frame choice. The other two are ad-dismiss paths that hand a finished
 * bitmap back from the mosaic fragment or from the image editor. The constructor takes target,
 * then kind, then data. Each method casts the slots to the types its own path needs, so a callback
 * built for one path throws ClassCastException if another method fires.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.admanager.NativeAdManager;

import app.dialog.PermissionDialog;

import app.base.BaseActivity;

/**
 * kind decides the target type in onDismiss, where the third argument is a Bitmap. onConfirm
 * instead reads it as a FrameAction with a MainNewActivity target.
 */
public final class FramePermissionOrEditResultCallback implements PermissionDialog.PermissionListener,
        NativeAdManager.AdDismissCallback {
    private final int kind;
    private final Object target;
    private final Object data;

    public FramePermissionOrEditResultCallback(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        // onConfirm never reads kind, so any kind value works for this path.
        MainNewActivity activity = (MainNewActivity) target;
        ChooseFrameActivity.FrameAction action = (ChooseFrameActivity.FrameAction) data;
        activity.runWithPermissions(new MainNewChooseFrameTask(activity, action), BaseActivity.getStoragePermissions());
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 1: {
                com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment.SaveTask task =
                        (com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment.SaveTask) target;
                Bitmap result = (Bitmap) data;
                com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment mosaic = task.fragment;
                // Both branches run the same order: hide loading, deliver the bitmap, then call
                // dismiss().
                mosaic.showLoading(false);
                // The bitmap reaches the fragment's callback before dismiss is called, so the
                // receiver gets it while the fragment has not yet been dismissed.
                mosaic.callback.onBitmapSaved(result);
                mosaic.dismiss();
                break;
            }
            default: {
                // Any kind other than 1 expects an ImageEditor.ApplyTask target.
                editor.ImageEditor.ApplyTask task =
                        (editor.ImageEditor.ApplyTask) target;
                Bitmap result = (Bitmap) data;
                editor.ImageEditor editor = task.outer;
                editor.showLoading(false);
                editor.callback.onImageEdited(result);
                editor.dismiss();
                break;
            }
        }
    }

}
