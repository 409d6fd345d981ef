/*
 * Routes bottom-navigation selections in the frame editor, and confirmation from a permission
 * dialog, to actions on the hosting activity. Both paths cast the one stored BaseActivity: item
 * handling needs a FrameActivity and onConfirm needs a MainNewActivity, so an instance can serve
 * only the path that matches its activity without a ClassCastException. Item handling switches on
 * the menu id to open the picker, crop, filter, the frame chooser or the sticker panel.
 */
package app.callback;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import app.base.BaseActivity;
import app.base.ToastHelper;
import app.dialog.PermissionDialog;
import editor.ImageEditor;
import app.filter.FilterDialogFragment;
import collage.ViewVisibility;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

public final class FrameMenuListener implements NavigationBarView.OnItemSelectedListener, PermissionDialog.PermissionListener {
    public final BaseActivity activity;

    public FrameMenuListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Always reports the item as handled, even when handleMenuItem drops the tap or only shows
        // a toast.
        handleMenuItem(item);
        return true;
    }

    public final void handleMenuItem(MenuItem menuItem) {
        FrameActivity activity = (FrameActivity) this.activity;
        // When isRapidClick returns true, nothing below runs: no checking, no edit change, no
        // action.
        if (!activity.isRapidClick()) {
            // Editing on the controller is switched off before any action runs, and this is
            // skipped when there is no controller.
            if (activity.editController != null) {
                activity.editController.setInEdit(false);
            }
            // The item is checked before the switch, so it stays checked even when crop or filter
            // ends in the notice toast.
            menuItem.setChecked(true);
            switch (menuItem.getItemId()) {
                case R.id.btn_change:
                    activity.openImagePicker();
                    return;
                case R.id.btn_crop:
                    // Crop and filter open only when savedBitmap is set. Otherwise the case breaks
                    // out of the switch and reaches the toast below it.
                    if (activity.savedBitmap != null) {
                        ImageEditor.show(activity, activity, activity.currentBitmap);
                        return;
                    }
                    break;
                case R.id.btn_filtter:
                    if (activity.savedBitmap != null) {
                        FilterDialogFragment.show(activity, activity, activity.currentBitmap);
                        return;
                    }
                    break;
                case R.id.btn_frame:
                    Intent intent = new Intent(activity, ChooseFrameActivity.class);
                    // GO_FRAME_RESULT goes out through activityLauncher, unlike the plain
                    // startActivity with GO_FRAME that MainChooseFrameTask uses.
                    intent.putExtra("action_frame", "GO_FRAME_RESULT");
                    activity.activityLauncher.launch(intent);
                    return;
                case R.id.btn_sticker:
                    ViewVisibility.showOnly(activity.stickerLayout, activity.panels);
                    return;
                // Unknown ids return without a toast.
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
        // Runs FreeStylePickTask, built with 0 and this activity, behind the storage permissions
        // from getStoragePermissions.
        activity.runWithPermissions(new FreeStylePickTask(0, activity), BaseActivity.getStoragePermissions());
    }
}
