/*
 * Permission-dialog listener that holds a frame list and index until the dialog is confirmed. It
 * then builds a DownloadedFrameOpenTask from the same three values and submits it with the storage
 * permission set.
 */
package app.callback;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;

import java.util.List;

/**
 * Confirming the permission dialog does not open the frame at once. The already downloaded frame
 * at items[position] opens through runWithPermissions after storage access is granted.
 */
public final class FrameOpenPermissionListener implements PermissionDialog.PermissionListener {

    public final FrameSelectionContext host;
    public final List items;
    /**
     * Not checked here. An out-of-range index fails only when the task runs and calls items.get.
     */
    public final int position;

    public FrameOpenPermissionListener(FrameSelectionContext host, List items, int position) {
        this.host = host;
        this.items = items;
        this.position = position;
    }

    public void onConfirm() {
        FrameSelectionContext frameController = host;
        DownloadedFrameOpenTask task = new DownloadedFrameOpenTask(frameController, items, position);
        String[] permissions = BaseActivity.getStoragePermissions();
        frameController.activity.runWithPermissions(task, permissions);
    }
}
