/*
 * Handles the main screen's tool buttons. Most tools only choose an EditAction and share the
 * single openPhotoPicker call at the end. Camera and frame check permissions first and either show
 * an alert with a callback or carry on themselves, returning before the picker.
 */
package app.callback;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.action.EditAction;
import app.base.BaseActivity;

public final class MainToolClickListener implements View.OnClickListener {
    public final MainNewActivity activity;

    public MainToolClickListener(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }


    @Override
    public final void onClick(View view) {
        // Rapid repeat clicks are dropped before any id is looked at.
        if (!activity.isRapidClick()) {
            EditAction action;
            switch (view.getId()) {
                case R.id.mainBtnAdjust -> action = EditAction.GO_EDIT_ADJUST;
                case R.id.mainBtnBlur -> action = EditAction.GO_EDIT_BLUR;
                case R.id.mainBtnBrush -> action = EditAction.GO_EDIT_BRUSH;
                case R.id.mainBtnCamera -> {
                    // From Android 13 (TIRAMISU) the media and camera permission set is checked;
                    // older versions check the storage set.
                    String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? BaseActivity.mediaCameraPermissions :
                            BaseActivity.storagePermissions;
                    if (activity.isAnyPermissionDenied(permissions)) {
                        activity.showAlertDialog(activity.getString(R.string.dialog_request_permission_camera), new CameraPermissionOrOverlayApplyCallback(activity));
                        return;
                    } else {
                        // With all permissions granted, the camera path goes through
                        // showAdOrNoInternetWarning instead of the photo picker.
                        activity.showAdOrNoInternetWarning();
                        return;
                    }
                }
                case R.id.mainBtnFilter -> action = EditAction.GO_EDIT_FILTER;
                case R.id.mainBtnFrame, R.id.tvFrameMore -> {
                    ChooseFrameActivity.FrameAction frameAction = ChooseFrameActivity.FrameAction.GO_FRAME;
                    if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        // The callback gets the same frame action, so the frame chooser can open
                        // once the permission alert is handled.
                        activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage), new FramePermissionOrEditResultCallback(activity, 0, frameAction));
                        return;
                    }
                    Intent intent = new Intent(activity, ChooseFrameActivity.class);
                    // The action is sent by its enum name under "action_frame", which the receiver
                    // has to turn back into the enum.
                    intent.putExtra("action_frame", frameAction.name());
                    activity.startActivity(intent);
                    return;
                }
                case R.id.mainBtnMirror -> action = EditAction.GO_MIRROR;
                case R.id.mainBtnMosaic -> action = EditAction.GO_EDIT_MOSAIC;
                case R.id.mainBtnOverlay -> action = EditAction.GO_EDIT_OVERLAY;
                case R.id.mainBtnSplash -> action = EditAction.GO_EDIT_SPLASH;
                case R.id.mainBtnSticker -> action = EditAction.GO_EDIT_STICKER;
                case R.id.mainBtnText -> action = EditAction.GO_ADD_TEXT;
                default -> {
                    return;
                }
            }
            // Reached only by the arrow cases that assigned an action; camera, frame and default
            // all return earlier.
            activity.openPhotoPicker(action);

        }
    }
}
