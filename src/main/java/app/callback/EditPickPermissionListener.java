package app.callback;

import com.bramerel.maker.collagepro.activity.MainActivity;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.action.EditAction;

/**
 * On grant, runs the home item action with the listener given at construction, through
 * runWithPermissions.
 */
public final class EditPickPermissionListener implements PermissionDialog.PermissionListener {

    public final MainActivity activity;
    public final EditAction listener;

    public EditPickPermissionListener(MainActivity mainActivity, EditAction homeListener) {
        this.activity = mainActivity;
        this.listener = homeListener;
    }

    @Override
    public final void onConfirm() {
        MainActivity mainActivity = this.activity;
        mainActivity.runWithPermissions(new PhotoPickerTask(mainActivity, this.listener), BaseActivity.getStoragePermissions());
    }
}
