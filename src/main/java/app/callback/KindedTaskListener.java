package app.callback;

import android.graphics.Bitmap;

import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.ads2.NativeAdManager;

import app.dialog.PermissionDialog;

import app.base.BaseActivity;

/**
 * kind decides the target type in onDismiss, where the third argument is a Bitmap. onConfirm
 * instead reads it as a FrameAction with a MainNewActivity target.
 */
public final class KindedTaskListener implements PermissionDialog.PermissionListener,
        NativeAdManager.AdDismissCallback {
    private final int kind;
    private final Object target;
    private final Object bitmap;

    public KindedTaskListener(Object target, int kind, Object bitmap) {
        this.kind = kind;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void onConfirm() {
        MainNewActivity a = (MainNewActivity) target;
        ChooseFrameActivity.FrameAction action = (ChooseFrameActivity.FrameAction) bitmap;
        a.runWithPermissions(new MainChooseFrameTask2(a, action), BaseActivity.getStoragePermissions());
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 1: {
                com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicEditor.ApplyTask task =
                        (com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicEditor.ApplyTask) target;
                Bitmap b = (Bitmap) bitmap;
                com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicEditor a = task.outer;
                // Both branches run the same order: hide loading, deliver the bitmap, then call
                // m0(false, false).
                a.showLoading(false);
                a.callback.onBitmapApplied(b);
                a.m0(false, false);
                break;
            }
            default: {
                // Any kind other than 1 expects an ImageEditor.ApplyTask target.
                app.editor.ImageEditor.ApplyTask task =
                        (app.editor.ImageEditor.ApplyTask) target;
                Bitmap b = (Bitmap) bitmap;
                app.editor.ImageEditor editor = task.outer;
                editor.showLoading(false);
                editor.callback.onBitmapApplied(b);
                editor.m0(false, false);
                break;
            }
        }
    }

}
