package app.callback;

import android.view.View;

import app.base.BaseActivity;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

/** Saves the puzzle, or explains the storage permission first if it is missing. */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final PuzzleActivity activity;

    public StoragePermissionClickListener(PuzzleActivity activity){
        this.activity=activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // If any storage permission is denied, an explanation dialog is shown whose action is
        // FrameOrPuzzleSavePermissionListener kind 1. Otherwise the save runs at once.
        if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
            activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage), new FrameOrPuzzleSavePermissionListener(activity, 1));
        } else {
            activity.onStorageGranted();
        }
    }
}
