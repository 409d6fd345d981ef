package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.FreeStyleSaveListener;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import ads.AdsManager;
import app.base.BaseActivity;
import common.Constants;
import app.dialog.PermissionDialog;

/**
 * target is an EditImageActivityOld when used as the permission listener, and a
 * FreeStyleSaveListener when used as the ad callback.
 */
public final class ShareActionCallback implements PermissionDialog.PermissionListener, AdsManager.AdDismissCallback {

    public final Object target;

    public ShareActionCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onGranted() {
        EditImageActivityOld editImageActivityOld = (EditImageActivityOld) this.target;
        int requestCode = EditImageActivityOld.REQUEST_CODE;
        editImageActivityOld.getClass();
        editImageActivityOld.runWithPermissions(new EditImagePermissionAction(editImageActivityOld), BaseActivity.getRequiredPermissions());
    }

    @Override
    public void onDismissed() {
        FreeStyleSaveListener saveListener = (FreeStyleSaveListener) this.target;
        saveListener.getClass();
        FreeStyleActivity.SaveHandler saveHandler = saveListener.handler;
        Intent intent = new Intent(saveHandler.this$0, SaveAndShareActivity.class);
        FreeStyleActivity activity = saveHandler.this$0;
        // The path is read from the activity at dismissal time, not captured at construction as in
        // the other launchers.
        intent.putExtra(Constants.KEY_IMAGE_PATH, activity.savedPath);
        activity.startActivity(intent);
    }
}
