/*
 * Permission-dialog listener shared by the home and puzzle screens. On confirm it wraps the
 * activity in MainChooseFrameTask or PuzzleSaveTask and passes that Callable to runWithPermissions
 * with the storage permission set.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;

/**
 * kind 0 expects a MainActivity and any other kind a PuzzleActivity. The activity passed in must
 * match, or the cast fails.
 */
public final class FrameOrPuzzleSavePermissionListener implements PermissionDialog.PermissionListener {

    public final int kind;
    public final BaseActivity activity;

    /**
     * The parameters come in the order activity, kind, the reverse of the field assignments;
     * callers must pass them in that order.
     */
    public FrameOrPuzzleSavePermissionListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0: {
                MainActivity mainActivity = (MainActivity) baseActivity;
                mainActivity.runWithPermissions(new MainChooseFrameTask(mainActivity), BaseActivity.getStoragePermissions());
                break;
            }
            // Every kind but 0, negative values included, takes the puzzle branch.
            default: {
                PuzzleActivity puzzleActivity = (PuzzleActivity) baseActivity;
                puzzleActivity.runWithPermissions(new PuzzleSaveTask(puzzleActivity), BaseActivity.getStoragePermissions());
                break;
            }
        }
    }
}
