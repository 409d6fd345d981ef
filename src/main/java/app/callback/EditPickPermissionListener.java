/*
 * Keeps the activity and action so the picker task can be built only when the dialog is confirmed;
 * construction starts nothing.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainActivity;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.action.EditAction;

/**
 * On grant, opens the photo picker for the edit action given at construction, through
 * runWithPermissions.
 */
public final class EditPickPermissionListener implements PermissionDialog.PermissionListener {

    public final MainActivity activity;
    /**
     * Passed unchanged into PhotoPickerTask; this class never reads it otherwise.
     */
    public final EditAction action;

    public EditPickPermissionListener(MainActivity activity, EditAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onConfirm() {
        MainActivity mainActivity = this.activity;
        mainActivity.runWithPermissions(new PhotoPickerTask(mainActivity, this.action), BaseActivity.getStoragePermissions());
    }
}
