package app.callback;

import android.content.Intent;
import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.SettingActivity;

import app.action.EditAction;
import app.ads2.DeferredAction;
import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;

/**
 * Dispatches the main-screen buttons. Rapid repeat clicks are dropped before any branch runs.
 */
public final class MainButtonClickListener implements View.OnClickListener {
    public final MainNewActivity activity;

    public MainButtonClickListener(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }

    @Override
    public final void onClick(View view) {
        MainNewActivity appCompatActivity = this.activity;
        if (!appCompatActivity.isRapidClick()) {
            EditAction checkPermissionAction;
            String storagePermissions;
            PermissionDialog.PermissionListener listener;
            switch (view.getId()) {
                case R.id.btn_setting_main:
                    appCompatActivity.startActivity(new Intent(appCompatActivity, SettingActivity.class));
                    return;
                case R.id.mainBtnBeauty:
                    checkPermissionAction = EditAction.GO_EDIT_BEAUTY;
                    break;
                case R.id.mainBtnCollage:
                    // If any storage permission is denied, shows the explanation dialog and stops.
                    // Each button passes its own listener to handle the answer.
                    if (appCompatActivity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        storagePermissions = appCompatActivity.getString(R.string.dialog_permission_storage);
                        listener = new EditSaveOrCollagePermissionListener(1, appCompatActivity);
                        appCompatActivity.showAlertDialog(storagePermissions, listener);
                        return;
                    }
                    appCompatActivity.openImagePicker("COLLAGE");
                    return;
                case R.id.mainBtnFreeStyle:
                    if (appCompatActivity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        storagePermissions = appCompatActivity.getString(R.string.dialog_permission_storage);
                        listener = new FrameMenuListener(appCompatActivity);
                        appCompatActivity.showAlertDialog(storagePermissions, listener);
                        return;
                    }
                    appCompatActivity.openImagePicker("FREE_STYLE");
                    return;
                // Photo edit and Edit Now share the GO_EDIT action.
                case R.id.mainBtnPhotoEdit, R.id.tvEditNow:
                    checkPermissionAction = EditAction.GO_EDIT;
                    break;
                case R.id.tvMyAlbumMore:
                    if (appCompatActivity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        storagePermissions = appCompatActivity.getString(R.string.dialog_permission_storage);
                        listener = new MyCreationsPermissionListener(appCompatActivity);
                        appCompatActivity.showAlertDialog(storagePermissions, listener);
                        return;
                    }
                    // The album screen is not opened directly here. DeferredAction(2, ...) is
                    // handed to the interstitial call.
                    NativeAdManager.getInstance().showInterstitialAd(appCompatActivity, new DeferredAction(2, appCompatActivity), 20000L);
                    return;
                // Unknown ids are ignored.
                default:
                    return;
            }
            // Only the beauty and photo-edit cases break out of the switch to reach this call.
            appCompatActivity.openPhotoPicker(checkPermissionAction);

        }
    }
}
