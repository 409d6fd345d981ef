/*
 * Turns a storage-dialog confirmation into a permission-gated task: onConfirm casts target to
 * MainNewActivity, wraps it in a MainNewMyCreationsTask, and passes that task with the storage
 * permission list to runWithPermissions, which decides when the task runs.
 */
package app.callback;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

/**
 * After the storage dialog's OK, opens My creations (behind the ad gate) once permission is granted.
 */
public final class MyCreationsPermissionListener implements PermissionDialog.PermissionListener {
    public final Object target;

    public MyCreationsPermissionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        MainNewActivity mainNewActivity = (MainNewActivity) this.target;
        mainNewActivity.runWithPermissions(new MainNewMyCreationsTask(mainNewActivity), BaseActivity.getStoragePermissions());
    }
}
