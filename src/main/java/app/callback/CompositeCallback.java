package app.callback;

import android.os.Build;

import app.filter.FilterAdapter;
import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.DeleteConfirmDialog;
import app.dialog.PermissionDialog;
import app.puzzle.tools.ToolType;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

/** Composite of several single-method callbacks/task-continuation/listener types. */
public final class CompositeCallback implements NativeAdManager.AdDismissCallback, DeleteConfirmDialog.DeleteListener, PermissionDialog.PermissionListener {
    public final Object owner;

    public CompositeCallback(Object obj) {
        this.owner = obj;
    }

    @Override // app.dialog.DeleteConfirmDialog.DeleteListener
    public final void onConfirm() {
        MainNewActivity mainNewActivity = (MainNewActivity) this.owner;
        // API 33 and up ask for the media/camera permissions; older releases ask for the storage
        // set.
        mainNewActivity.runWithPermissions(new MainActivityCallable(mainNewActivity), Build.VERSION.SDK_INT >= 33 ? BaseActivity.mediaCameraPermissions : BaseActivity.storagePermissions);
    }

    @Override // app.ads2.NativeAdManager.AdDismissCallback
    public final void onDismiss() {
        EditImageActivityOld editImageActivity = (EditImageActivityOld) this.owner;
        // Applying changes starts before the panels are reset. Afterwards the filter selection
        // goes back to position 0 and the current tool becomes NONE.
        editImageActivity.new ApplyOverlayTask().execute(new Void[0]);
        editImageActivity.overlayView.setVisibility(8);
        editImageActivity.slideDown(editImageActivity.toolOptionsLayout);
        editImageActivity.slideUp(editImageActivity.mainToolsLayout);
        FilterAdapter filterAdapter = editImageActivity.filterAdapter;
        filterAdapter.selectedPosition = 0;
        filterAdapter.notifyDataSetChanged();
        editImageActivity.updateToolState();
        editImageActivity.currentTool = ToolType.NONE;
    }
}
