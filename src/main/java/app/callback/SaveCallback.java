/*
 * One class serves two screens through an untyped target that each callback casts anew: onConfirm
 * expects an AddTextActivity and onSaved a SaveAndShareActivity. Each instance must therefore hold
 * the activity whose callback it receives, or the cast throws ClassCastException.
 */
package app.callback;

import android.view.View;
import android.media.MediaScannerConnection;

import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.dialog.PermissionDialog;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

/** Starts saving once storage is allowed, and finishes the share screen after a save. */
public final class SaveCallback implements PermissionDialog.PermissionListener, SaveAndShareActivity.OnDoneCallback {

    public final Object target;

    public SaveCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onConfirm(){
        AddTextActivity activity= (AddTextActivity) target;
        // The save is passed to runWithPermissions as SaveTaskCallable kind 0, together with the
        // storage permissions.
        activity.runWithPermissions(new SaveTaskCallable(0, activity), BaseActivity.getStoragePermissions());
    }

    @Override
    public void onSaved() {
        SaveAndShareActivity activity= (SaveAndShareActivity) target;
        activity.saveButton.setVisibility(View.GONE);
        activity.directShare = true;
        String path = activity.savedFile.getAbsolutePath();
        // No scan callback is given, so the toast below shows without waiting for the scan to
        // finish.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        activity.showToast(activity.getString(R.string.share_save_photo_success) + ":\n" + DirectoryConstants.SAVE_DIRECTORY);
    }
}
