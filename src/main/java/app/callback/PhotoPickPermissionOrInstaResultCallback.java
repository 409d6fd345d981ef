/*
 * Dual-purpose callback whose two fields mean different things in each method. onConfirm hands a
 * PhotoPickTask for the given EditAction to runWithPermissions along with the storage permissions.
 * onDismiss finishes the Insta edit dialog's save: it stops the dialog's loading state, applies
 * the saved bitmap to the edit screen and closes the dialog.
 */
package app.callback;

import android.graphics.Bitmap;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.action.EditAction;
import app.puzzle.tools.ToolType;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import photo.ratio.InstaEditDialog;

/**
 * target and data change meaning per callback. onConfirm expects MainNewActivity with a
 * EditAction, and onDismiss expects a SaveBitmapTask with a Bitmap.
 */
public final class PhotoPickPermissionOrInstaResultCallback implements PermissionDialog.PermissionListener,
        NativeAdManager.AdDismissCallback {

    public final Object target;

    public final Object data;
    public PhotoPickPermissionOrInstaResultCallback(final Object target, final Object data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onConfirm() {
        final MainNewActivity activity = (MainNewActivity) this.target;
        EditAction resultType = (EditAction) this.data;
        String[] perms = BaseActivity.getStoragePermissions();
        PhotoPickTask pickTask = new PhotoPickTask(activity, resultType);
        // The photo pick runs through runWithPermissions with the storage permissions and keeps
        // the requested pick mode.
        activity.runWithPermissions(pickTask, perms);
    }

    @Override
    public final void onDismiss() {
        // task is used only to reach its dialog.
        InstaEditDialog.SaveBitmapTask task = (InstaEditDialog.SaveBitmapTask) this.target;
        InstaEditDialog dialog = task.dialog;
        Bitmap resultBitmap = (Bitmap) this.data;

        // Loading is turned off first, so the dialog leaves its loading state whether or not a
        // bitmap came back.
        dialog.setLoading(false);
        // The dialog's callback must be an EditImageActivityOld, or this cast fails.
        EditImageActivityOld activity = (EditImageActivityOld) dialog.callback;
        activity.currentTool = ToolType.NONE;

        // A null bitmap leaves the current image unchanged, but loading and the tool are still
        // reset.
        if (resultBitmap != null) {
            activity.photoEditorView.setImageSource(resultBitmap);
            // Posting delays the fit until the view has processed the new image source.
            activity.photoEditorView.post(new FitImageRunnable(activity, resultBitmap));
        }

        // The frame view's drawing cache is destroyed before dismissal, which releases the cache
        // bitmap held by instagramFrame.
        dialog.instagramFrame.destroyDrawingCache();
        dialog.dismiss();
    }
}
