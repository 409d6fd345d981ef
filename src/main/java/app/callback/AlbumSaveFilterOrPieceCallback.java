/*
 * Gives four screens one callback class, and each method casts the shared target to its own
 * activity. An item click on the album screen shows an interstitial ad that leads to sharing. A
 * permission confirmation on the free-style screen requests storage access for saving. An ad
 * dismissal on the old image editor undoes a pending filter and closes its panel. On the puzzle
 * screen, showPieceMode switches the toolbars to piece editing.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.puzzle.tools.ToolType;
import app.widget.ItemClickSupport;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleView;

/**
 * Each method casts target to a different type, so an instance is only valid for the one callback
 * it was built for.
 */
public final class AlbumSaveFilterOrPieceCallback implements NativeAdManager.AdDismissCallback, PermissionDialog.PermissionListener, ItemClickSupport.OnItemClickListener, PuzzleView.PieceModeListener {
    public final Object target;
    /**
     * The target is stored as given and checked only by the cast in each method.
     */
    public AlbumSaveFilterOrPieceCallback(final Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(final int position) {
        // The position is forwarded as is and is not checked against any list here.
        final MainNewActivity activity = (MainNewActivity) this.target;

        // The share step for this position runs through ShareIntentCallback, which is passed to
        // showInterstitialAd with 20_000L.
        NativeAdManager.getInstance()
                .showInterstitialAd(activity, new ShareIntentCallback(activity, position),
                        20_000L);
    }

    @Override
    public final void onConfirm() {
        final FreeStyleActivity activity = (FreeStyleActivity) this.target;

        activity.runWithPermissions(new FreeStyleSaveTask(activity), BaseActivity.getStoragePermissions());
    }

    @Override
    public final void onDismiss() {
        final EditImageActivityOld activity = (EditImageActivityOld) this.target;

        // If a backup exists, the pre-filter image is restored. Both bitmaps are then cleared so a
        // later filter session starts fresh.
        Bitmap bitmap = activity.backupBitmap;
        if (bitmap != null) {
            activity.photoEditorView.setImageSource(bitmap);
        }
        activity.sourceBitmap = null;
        activity.backupBitmap = null;
        // The loading indicator, panels, toolbar and tool state then return to the editor's idle
        // layout.
        activity.loadingView.setVisibility(View.GONE);
        activity.slideDown(activity.filterPanel);
        activity.slideUp(activity.toolsLayout);
        activity.showToolbar();
        activity.currentTool = ToolType.NONE;
    }

    /**
     * The flag makes repeat calls no-ops, so the slide animations and tool selection run only once
     * until pieceModeShown is reset.
     */
    public final void showPieceMode() {
        final PuzzleActivity activity = (PuzzleActivity) this.target;

        if (!activity.pieceModeShown) {
            activity.slideDown(activity.toolsLayout);
            activity.slideUp(activity.pieceToolsLayout);
            activity.resetPanels();
            activity.selectTool(activity.pieceToolView);
            // currentTool and the flag change together and only on the first call. Later calls
            // leave both untouched.
            activity.currentTool = ToolType.PIECE;
            activity.pieceModeShown = true;
        }
    }
}
