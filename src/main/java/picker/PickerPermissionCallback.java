/*
 * Listener for a PermissionDialog's confirm action. onConfirm asks the frame activity to run a
 * FramePhotoPickTask, together with the storage permission list from BaseActivity, so the picker
 * opens once access is granted.
 */
package picker;

import app.base.BaseActivity;
import app.callback.FramePhotoPickTask;
import app.dialog.PermissionDialog;

import com.bramerel.maker.collagepro.activity.FrameActivity;

/**
 * OK on the frame editor's storage dialog: the photo picker opens once storage access is granted.
 */
public final class PickerPermissionCallback implements PermissionDialog.PermissionListener {
    public final FrameActivity activity;

    public PickerPermissionCallback(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.runWithPermissions(new FramePhotoPickTask(activity), BaseActivity.getStoragePermissions());
    }
}
