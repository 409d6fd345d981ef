/*
 * Permission-dialog listener that casts its Object host to FrameActivity and submits a
 * FrameSaveOrAlbumLoadTask to that activity's runWithPermissions.
 */
package app.callback;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import com.bramerel.maker.collagepro.activity.FrameActivity;

/**
 * The host is a FrameActivity: OK on its storage dialog saves the framed picture once granted.
 */
public final class FrameSavePermissionListener implements PermissionDialog.PermissionListener {
    public final Object host;

    public FrameSavePermissionListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        // Kind 0 is what selects the frame-save branch of FrameSaveOrAlbumLoadTask; any other kind
        // would cast the activity to MainNewActivity there.
        BaseActivity activity = (FrameActivity) host;
        // Saving goes through the storage-permission request instead of running directly.
        activity.runWithPermissions(new FrameSaveOrAlbumLoadTask(activity, 0), BaseActivity.getStoragePermissions());
    }
}
