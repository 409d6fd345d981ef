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
                com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment.SaveTask task =
                        (com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment.SaveTask) target;
                Bitmap b = (Bitmap) bitmap;
                com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment a = task.fragment;
                // Both branches run the same order: hide loading, deliver the bitmap, then call
                // dismiss().
                a.showLoading(false);
                a.callback.onBitmapSaved(b);
                a.dismiss();
                break;
            }
            default: {
                // Any kind other than 1 expects an ImageEditor.ApplyTask target.
                editor.ImageEditor.ApplyTask task =
                        (editor.ImageEditor.ApplyTask) target;
                Bitmap b = (Bitmap) bitmap;
                editor.ImageEditor editor = task.outer;
                editor.showLoading(false);
                editor.callback.onImageEdited(b);
                editor.dismiss();
                break;
            }
        }
    }

}
