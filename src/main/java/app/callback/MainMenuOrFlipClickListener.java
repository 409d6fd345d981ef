/*
 * Click handler that, for kind 0, routes MainActivity's main menu buttons by view id and, for any
 * other kind, flips the crop view of an ImageEditor. Collage, free style and frame each check
 * storage permissions first, then either show a permission dialog with their own listener or open
 * their screen directly. Edit, cover, beauty, blur, text and mirror map to an EditAction, which is
 * carried to PhotoPickerActivity or to EditPickPermissionListener. Every branch of kind 0 returns,
 * so control never falls into the flip branch.
 */
package app.callback;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.velledor.views.simplecropview.SimpleCropImageView;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.SettingActivity;

import app.admanager.AdEventListener;
import app.base.BaseActivity;
import editor.ImageEditor;
import app.action.EditAction;
import app.common.PermissionConstants;

/**
 * Kind 0 handles the main menu buttons on a MainActivity. Any other kind flips the crop view of an
 * ImageEditor.
 */
public final class MainMenuOrFlipClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainMenuOrFlipClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // The clicked view's id is the only input used to pick the action.
                int id = view.getId();
                // Settings opens directly with no permission check. Any id not listed below
                // returns without doing anything.
                if (id != R.id.btn_setting_main) {
                    // Stays null only on paths that return before it is read; each matched id
                    // assigns it below.
                    EditAction action = null;
                    // The nested ids are tested from the outside in: collage, free style, frame,
                    // then the edit group. For example, mainBtnBlur passes the six inequality
                    // tests from collage to beauty, fails the blur test and sets GO_EDIT_BLUR.
                    if (id != R.id.mainBtnCollage) {
                        if (id != R.id.mainBtnFreeStyle) {
                            if (id != R.id.mainBtnFrame) {
                                if (id != R.id.mainBtnEdit) {
                                    if (id != R.id.mainBtnCover) {
                                        if (id != R.id.mainBtnBeauty) {
                                            if (id != R.id.mainBtnBlur) {
                                                if (id != R.id.mainBtnText) {
                                                    if (id != R.id.mainBtnMirror) {
                                                        return;
                                                    }
                                                    action = EditAction.GO_MIRROR;
                                                } else {
                                                    action = EditAction.GO_ADD_TEXT;
                                                }
                                            } else {
                                                action = EditAction.GO_EDIT_BLUR;
                                            }
                                        } else {
                                            action = EditAction.GO_EDIT_BEAUTY;
                                        }
                                    } else {
                                        // The cover button maps to GO_EDIT_MOSAIC.
                                        action = EditAction.GO_EDIT_MOSAIC;
                                    }
                                } else {
                                    action = EditAction.GO_EDIT;
                                }
                                // Edit, cover, beauty, blur, text and mirror share one picker
                                // path. If any storage permission is denied, an explanation dialog
                                // is shown, and its listener carries the chosen action.
                                if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                                    // EditPickPermissionListener receives the activity and the
                                    // action chosen above.
                                    activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage), new EditPickPermissionListener(activity, action));
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                // From API 33 on, READ_MEDIA_IMAGES is checked instead of
                                // READ_EXTERNAL_STORAGE.
                                boolean checkPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // On API 33 and up, the earlier READ_EXTERNAL_STORAGE result
                                    // is discarded and replaced.
                                    checkPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
                                }
                                // The picker allows one photo, with no preview or camera. The
                                // action name travels in MAIN_ACTIVITY so the picker knows where
                                // to go next.
                                bundle.putInt("MAX_COUNT", 1);
                                bundle.putBoolean("PREVIEW_ENABLED", false);
                                bundle.putBoolean("SHOW_CAMERA", false);
                                // action is non-null here because every id that reaches this point
                                // has set it.
                                bundle.putString("MAIN_ACTIVITY", action.name());
                                // When permission is missing, it is requested with code 2 and the
                                // picker is not opened. The user has to tap again after granting.
                                if (!checkPermission) {
                                    // PICKER_PERMISSIONS is requested, not the single permission
                                    // checked above.
                                    androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionConstants.PICKER_PERMISSIONS, 2);
                                }
                                // Both tests read the same value, so each tap either requests
                                // permission or launches the picker, never both.
                                if (checkPermission) {
                                    intent.setClass(activity, PhotoPickerActivity.class);
                                    intent.putExtras(bundle);
                                    // The picked photo comes back in onActivityResult under
                                    // request code 233.
                                    activity.startActivityForResult(intent, 233);
                                    return;
                                }
                                return;
                            } else if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                                // The frame button uses FrameOrPuzzleSavePermissionListener kind 0 when
                                // permission is denied. Otherwise it opens the frame chooser with
                                // GO_FRAME.
                                activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage), new FrameOrPuzzleSavePermissionListener(activity, 0));
                                return;
                            } else {
                                Intent chooserIntent = new Intent(activity, ChooseFrameActivity.class);
                                // Passes the literal GO_FRAME under the same action_frame key that
                                // MainNewChooseFrameTask fills with an enum name.
                                chooserIntent.putExtra("action_frame", "GO_FRAME");
                                // startActivity is used, not startActivityForResult, so no result
                                // comes back here on the frame path.
                                activity.startActivity(chooserIntent);
                                return;
                            }
                        } else if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                            // Free style uses AdEventListener as its permission dialog listener,
                            // and opens the picker with the FREE_STYLE tag when permissions are
                            // granted.
                            activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage), new AdEventListener(activity));
                            return;
                        } else {
                            // openPickImage receives only the mode tag; no EditAction is used on
                            // this path.
                            activity.openPickImage("FREE_STYLE");
                            return;
                        }
                    } else if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        // Collage uses BannerKeyboardOrCollageCallback for the dialog, and
                        // otherwise opens the picker with the COLLAGE tag.
                        activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage), new BannerKeyboardOrCollageCallback(activity));
                        return;
                    } else {
                        activity.openPickImage("COLLAGE");
                        return;
                    }
                } else {
                    activity.startActivity(new Intent(activity, SettingActivity.class));
                    return;
                }
            default:
                // The target must be an ImageEditor; its cropView holds the state flipped here.
                SimpleCropImageView cropImageView = ((ImageEditor) target).cropView;
                // Negates flipSign on each tap, so two taps restore the original value.
                // rebuildImage() and invalidate then redraw the view.
                cropImageView.flipSign *= -1;
                cropImageView.rebuildImage();
                cropImageView.invalidate();
                break;
        }
    }

}
