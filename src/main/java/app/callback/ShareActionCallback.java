/*
 * Serves two roles, and which one applies depends on the method called. As a permission listener
 * it has the edit screen run a save once storage permissions are granted. As an ad-dismiss
 * callback it opens the save-and-share screen for the free-style screen's saved path.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.FreeStyleDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.dialog.PermissionDialog;

/**
 * target is an EditImageActivityOld when used as the permission listener, and a
 * FreeStyleDelayedAction when used as the ad callback.
 */
public final class ShareActionCallback implements PermissionDialog.PermissionListener, NativeAdManager.AdDismissCallback {

    public final Object target;

    public ShareActionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onConfirm() {
        // The save callable is built around the same activity that requests the permissions.
        EditImageActivityOld editImageActivityOld = (EditImageActivityOld) this.target;
        editImageActivityOld.runWithPermissions(new EditImageSaveCallable(editImageActivityOld), BaseActivity.getStoragePermissions());
    }

    @Override
    public void onDismiss() {
        FreeStyleDelayedAction saveListener = (FreeStyleDelayedAction) this.target;
        FreeStyleActivity.SaveTask saveHandler = saveListener.task;
        Intent intent = new Intent(saveHandler.activity, SaveAndShareActivity.class);
        FreeStyleActivity activity = saveHandler.activity;
        // Unlike the launchers that capture a path, this reads savedPath from the activity at
        // dismissal time, so it must be set before the ad closes.
        intent.putExtra(DirectoryConstants.EXTRA_PATH, activity.savedPath);
        activity.startActivity(intent);
    }
}
