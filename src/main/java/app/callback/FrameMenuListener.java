package app.callback;

import android.content.Intent;
import android.view.MenuItem;

import app.base.BaseActivity;
import app.base.ToastHelper;
import app.dialog.PermissionDialog;
import app.editor.ImageEditor;
import app.filter.FilterDialogFragment;
import app.sticker.StickerHelper;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

/**
 * Handles the frame screen menu and, for the main screen, the permission confirm. Each method
 * casts activity to its own screen type.
 */
public final class FrameMenuListener implements c9.g_2.b_2, PermissionDialog.PermissionListener {
    public final BaseActivity activity;

    public FrameMenuListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void a(MenuItem menuItem) {
        FrameActivity activity = (FrameActivity) this.activity;
        int DEFAULT_FLAG = FrameActivity.DEFAULT_FLAG;
        // While clicks are locked the selection is ignored entirely, and the item is not checked.
        if (!activity.isClickLocked()) {
            // A sticker in edit mode leaves it before another tool opens.
            if (activity.currentSticker != null) {
                activity.currentSticker.setInEdit(false);
            }
            menuItem.setChecked(true);
            switch (menuItem.getItemId()) {
                case R.id.btn_change:
                    activity.changePhoto();
                    return;
                case R.id.btn_crop:
                    // Crop and filter need a selected item. Without one they fall through to the
                    // notice toast below.
                    if (activity.selectedItem != null) {
                        ImageEditor.show(activity, activity, activity.selectedImage);
                        return;
                    }
                    break;
                case R.id.btn_filtter:
                    if (activity.selectedItem != null) {
                        FilterDialogFragment.show(activity, activity, activity.selectedImage);
                        return;
                    }
                    break;
                case R.id.btn_frame:
                    Intent intent = new Intent(activity, ChooseFrameActivity.class);
                    intent.putExtra("action_frame", "GO_FRAME_RESULT");
                    // GO_FRAME_RESULT is sent through the result launcher, so the chooser's result
                    // comes back to this activity.
                    activity.frameLauncher.l(intent);
                    return;
                case R.id.btn_sticker:
                    StickerHelper.show(activity.stickerContainer, activity.stickerList);
                    return;
                // Unknown ids stay checked and do nothing else.
                default:
                    return;
            }
            // Crop or filter was chosen without a selected image
            ToastHelper.show(activity, activity.getString(R.string.frame_str_notice_select_image));
        }
    }

    @Override
    public final void onConfirm() {
        MainNewActivity activity = (MainNewActivity) this.activity;
        int DEFAULT_FLAG = MainNewActivity.DEFAULT_FLAG;
        activity.getClass();
        activity.runWithPermissions(new MainNewActionTask(0, activity), BaseActivity.getStoragePermissions());
    }
}
