package app.callback;

import com.bramerel.maker.collagepro.activity.MainActivity;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import home.HomeListener;

/**
 * On grant, runs the home item action with the listener given at construction, through
 * runWithPermissions.
 */
public final class MainActivityLoader implements PermissionDialog.PermissionListener {

    public final MainActivity activity;
    public final HomeListener listener;

    public MainActivityLoader(MainActivity mainActivity, HomeListener homeListener) {
        this.activity = mainActivity;
        this.listener = homeListener;
    }

    @Override
    public final void onGranted() {
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        mainActivity.runWithPermissions(new MainItemPermissionAction(mainActivity, this.listener), BaseActivity.getRequiredPermissions());
    }
}
