/*
 * Shared permission-dialog listener whose kind chooses between saving an edited image and
 * launching a collage. Both branches wrap the work in a Callable and pass it, with
 * BaseActivity.getStoragePermissions, to the target's runWithPermissions.
 */
package app.callback;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

/**
 * The kind field selects the onConfirm branch. The target is an EditImageActivityOld (kind 0) or a
 * MainNewActivity.
 */
public final class EditSaveOrCollagePermissionListener implements PermissionDialog.PermissionListener {
    public final int kind;
    public final Object target;

    public EditSaveOrCollagePermissionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 wraps the editor in EditImageSaveTask, which saves only if a bitmap is
            // present when it runs.
            case 0:
                EditImageActivityOld activity = (EditImageActivityOld) target;

                activity.runWithPermissions(new EditImageSaveTask(activity), BaseActivity.getStoragePermissions());
                return;
            // Every kind other than 0, such as 1 or -5, takes this branch and casts target to
            // MainNewActivity.
            default:
                MainNewActivity mainNewActivity = (MainNewActivity) target;
                mainNewActivity.runWithPermissions(new MainCollageLaunchTask(mainNewActivity), BaseActivity.getStoragePermissions());
                return;
        }
    }
}
