package app.callback;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.action.EditAction;
import app.base.BaseActivity;

/**
 * Dispatches the tool buttons. Rapid repeat clicks are dropped.
 */
public final class MainToolClickListener implements View.OnClickListener {
    public final MainNewActivity activity;

    public MainToolClickListener(MainNewActivity mainNewActivity) {
        this.activity = mainNewActivity;
    }


    @Override
    public final void onClick(View view) {
        MainNewActivity appCompatActivity = this.activity;
        if (!appCompatActivity.isRapidClick()) {
            EditAction checkPermissionAction;
            switch (view.getId()) {
                case R.id.mainBtnAdjust -> checkPermissionAction = EditAction.GO_EDIT_ADJUST;
                case R.id.mainBtnBlur -> checkPermissionAction = EditAction.GO_EDIT_BLUR;
                case R.id.mainBtnBrush -> checkPermissionAction = EditAction.GO_EDIT_BRUSH;
                case R.id.mainBtnCamera -> {
                    // API 33 and above checks mediaCameraPermissions; older versions check
                    // storagePermissions.
                    String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? BaseActivity.mediaCameraPermissions :
                            BaseActivity.storagePermissions;
                    if (appCompatActivity.isAnyPermissionDenied(permissions)) {
                        appCompatActivity.showAlertDialog(appCompatActivity.getString(R.string.dialog_request_permission_camera), new CameraPermissionOrOverlayApplyCallback(appCompatActivity));
                        return;
                    } else {
                        // With permissions granted, showAdOrNoInternetWarning runs rather than
                        // opening the camera here.
                        appCompatActivity.showAdOrNoInternetWarning();
                        return;
                    }
                }
                case R.id.mainBtnFilter -> checkPermissionAction = EditAction.GO_EDIT_FILTER;
                // The frame button and "more" link share this path.
                case R.id.mainBtnFrame, R.id.tvFrameMore -> {
                    ChooseFrameActivity.FrameAction frameAction = ChooseFrameActivity.FrameAction.GO_FRAME;
                    if (appCompatActivity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        // The listener carries frameAction, so the same action follows once the
                        // dialog is answered.
                        appCompatActivity.showAlertDialog(appCompatActivity.getString(R.string.dialog_permission_storage), new FramePermissionOrEditResultCallback(appCompatActivity, 0, frameAction));
                        return;
                    }
                    Intent intent = new Intent(appCompatActivity, ChooseFrameActivity.class);
                    // The action travels as its enum name, so renaming GO_FRAME changes the string
                    // ChooseFrameActivity receives.
                    intent.putExtra("action_frame", frameAction.name());
                    appCompatActivity.startActivity(intent);
                    return;
                }
                case R.id.mainBtnMirror -> checkPermissionAction = EditAction.GO_MIRROR;
                case R.id.mainBtnMosaic -> checkPermissionAction = EditAction.GO_EDIT_MOSAIC;
                case R.id.mainBtnOverlay -> checkPermissionAction = EditAction.GO_EDIT_OVERLAY;
                case R.id.mainBtnSplash -> checkPermissionAction = EditAction.GO_EDIT_SPLASH;
                case R.id.mainBtnSticker -> checkPermissionAction = EditAction.GO_EDIT_STICKER;
                case R.id.mainBtnText -> checkPermissionAction = EditAction.GO_ADD_TEXT;
                default -> {
                    return;
                }
            }
            // Only the editing tools reach this call; the other cases return inside the switch.
            appCompatActivity.openPhotoPicker(checkPermissionAction);

        }
    }
}
