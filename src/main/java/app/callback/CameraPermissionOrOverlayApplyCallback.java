/*
 * One callback object serves two screens. onConfirm, which comes from either dialog listener
 * interface, casts the owner to MainNewActivity. onDismiss, from the ad manager, casts it to
 * EditImageActivityOld. Passing the wrong owner for a path throws ClassCastException. onConfirm
 * defers the camera task through runWithPermissions. onDismiss starts the overlay apply task and
 * returns the editor from the tool options to the main tools.
 */
package app.callback;

import android.view.View;
import android.os.Build;

import app.filter.FilterAdapter;
import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.DeleteConfirmDialog;
import app.dialog.PermissionDialog;
import app.puzzle.tools.ToolType;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

/**
 * Camera permission OK on the home screen (onConfirm), overlay apply on the photo editor
 * (onDismiss), and the holder of the free-style layout that DeleteConfirmDialog reads.
 */
public final class CameraPermissionOrOverlayApplyCallback implements NativeAdManager.AdDismissCallback, DeleteConfirmDialog.DeleteListener, PermissionDialog.PermissionListener {
    /**
     * Typed as Object so one class can hold either activity; each callback casts it to the type
     * its own path needs.
     */
    public final Object owner;

    public CameraPermissionOrOverlayApplyCallback(Object owner) {
        this.owner = owner;
    }

    @Override // app.dialog.DeleteConfirmDialog.DeleteListener
    public final void onConfirm() {
        MainNewActivity mainNewActivity = (MainNewActivity) this.owner;
        // API 33 and up ask for the media/camera permissions; older releases ask for the storage
        // set.
        mainNewActivity.runWithPermissions(new CameraLaunchTask(mainNewActivity), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? BaseActivity.mediaCameraPermissions : BaseActivity.storagePermissions);
    }

    @Override // app.admanager.NativeAdManager.AdDismissCallback
    public final void onDismiss() {
        EditImageActivityOld editImageActivity = (EditImageActivityOld) this.owner;
        // Applying changes starts before the panels are reset. Afterwards the filter selection
        // goes back to position 0 and the current tool becomes NONE.
        editImageActivity.new ApplyOverlayTask().execute();
        // Hiding the overlay view, sliding the tool options down and sliding the main tools up
        // puts the user back at the tool list.
        editImageActivity.overlayView.setVisibility(View.GONE);
        editImageActivity.slideDown(editImageActivity.toolOptionsLayout);
        editImageActivity.slideUp(editImageActivity.mainToolsLayout);
        FilterAdapter filterAdapter = editImageActivity.filterAdapter;
        // Writing selectedPosition alone does not redraw the list. notifyDataSetChanged makes the
        // adapter rebind, so the first filter shows as selected.
        filterAdapter.selectedPosition = 0;
        filterAdapter.notifyDataSetChanged();
        // updateToolState runs while currentTool still holds its previous value; the field is set
        // to NONE only after it.
        editImageActivity.updateToolState();
        editImageActivity.currentTool = ToolType.NONE;
    }
}
