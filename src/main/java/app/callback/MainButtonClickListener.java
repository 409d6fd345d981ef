/*
 * Routes clicks on the main screen's buttons. Settings opens directly. Collage, free style and the
 * album check storage permissions first and show an alert with a follow-up listener when any of
 * them is denied. Beauty and photo edit pick an EditAction and go through the photo picker.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.SettingActivity;

import app.action.EditAction;
import app.admanager.DeferredAction;
import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;

public final class MainButtonClickListener implements View.OnClickListener {
    public final MainNewActivity activity;

    public MainButtonClickListener(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ignores the click entirely when the activity reports a rapid click.
        if (!activity.isRapidClick()) {
            EditAction action;
            String message;
            PermissionDialog.PermissionListener listener;
            // Each case either returns on its own or sets action and breaks so it reaches
            // openPhotoPicker at the end; unknown ids return without doing anything.
            switch (view.getId()) {
                case R.id.btn_setting_main:
                    activity.startActivity(new Intent(activity, SettingActivity.class));
                    return;
                case R.id.mainBtnBeauty:
                    action = EditAction.GO_EDIT_BEAUTY;
                    break;
                case R.id.mainBtnCollage:
                    // When any storage permission is denied, the alert's listener takes over and
                    // the picker is not opened on this click.
                    if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        message = activity.getString(R.string.dialog_permission_storage);
                        listener = new EditSaveOrCollagePermissionListener(1, activity);
                        activity.showAlertDialog(message, listener);
                        return;
                    }
                    // The picker mode is passed as the string "COLLAGE"; free style below passes
                    // "FREE_STYLE".
                    activity.openImagePicker("COLLAGE");
                    return;
                case R.id.mainBtnFreeStyle:
                    if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        message = activity.getString(R.string.dialog_permission_storage);
                        listener = new FrameMenuListener(activity);
                        activity.showAlertDialog(message, listener);
                        return;
                    }
                    activity.openImagePicker("FREE_STYLE");
                    return;
                // Both the photo edit button and the edit now text lead to the same GO_EDIT
                // action.
                case R.id.mainBtnPhotoEdit, R.id.tvEditNow:
                    action = EditAction.GO_EDIT;
                    break;
                case R.id.tvMyAlbumMore:
                    if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        message = activity.getString(R.string.dialog_permission_storage);
                        listener = new MyCreationsPermissionListener(activity);
                        activity.showAlertDialog(message, listener);
                        return;
                    }
                    // The album is reached through an interstitial, with a DeferredAction passed
                    // as what runs afterwards.
                    NativeAdManager.getInstance().showInterstitialAd(activity, new DeferredAction(2, activity), 20000L);
                    return;
                default:
                    return;
            }
            // Only the beauty and photo edit cases get here.
            activity.openPhotoPicker(action);

        }
    }
}
