/*
 * Shared callback for closing edit panels. As a YoYo animator callback, call hides the target view
 * when YoYo invokes it. As an ad-dismiss callback, onDismiss uses type to pick which screen to
 * restore: type 0 restores the add-text screen, and any other type closes the puzzle screen's
 * filter panel. The same constructor serves both uses, so target must suit whichever interface the
 * instance is registered under.
 */
package app.callback;

import android.animation.Animator;
import android.view.View;

import app.admanager.NativeAdManager;
import collage.ViewVisibility;
import app.filter.FilterAdapter;
import app.puzzle.tools.ToolType;

import com.daimajia.androidanimations.library.YoYo;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import java.util.ArrayList;

/**
 * One class serves two callbacks. The animator callback hides target, and the ad callback restores
 * the screen chosen by type.
 */
public final class PanelCloseCallback implements NativeAdManager.AdDismissCallback, YoYo.AnimatorCallback {
    public final int type;
    public final Object target;

    /**
     * Creates a new callback.
     *
     * @param type   0 when the target is an AddTextActivity, any other value for a PuzzleActivity handler
     * @param target the object the callback works on
     */
    public PanelCloseCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Assumes target is a View. It is hidden and takes no layout space.
     */
    @Override // com.daimajia.androidanimations.library.YoYo.AnimatorCallback
    public final void call(Animator animator) {
        ((View) this.target).setVisibility(View.GONE);
    }

    @Override
    public final void onDismiss() {
        // type is fixed at construction, so one instance always takes the same branch.
        int currentType = this.type;
        final Object cachedObject = this.target;

        // Any type other than 0 takes the default branch, so target must then be a
        // PuzzleActivity.FilterApplyHandler or the cast throws.
        switch (currentType) {
            case 0:
                AddTextActivity addTextActivity = (AddTextActivity) cachedObject;
                // Locks the editor, brings the controls back and drops the handled sticker.
                addTextActivity.photoEditor.setLocked(true);
                ArrayList arrayList = addTextActivity.panels;
                ViewVisibility.showOnly(addTextActivity.bottomPanel, arrayList);
                addTextActivity.photoEditor.setHandlingSticker(null);
                // break keeps the add-text branch from falling through into the puzzle cast.
                break;
            default:
                PuzzleActivity.FilterApplyHandler filterApplyHandler = (PuzzleActivity.FilterApplyHandler) cachedObject;
                PuzzleActivity puzzleActivity = filterApplyHandler.activity;
                puzzleActivity.slideDown(puzzleActivity.filterLayout);
                puzzleActivity.slideUp(puzzleActivity.mainToolbar);
                // The puzzle view is locked and touch is re-enabled, the same locking the add-text
                // branch applies to its editor.
                puzzleActivity.puzzleView.setLocked(true);
                puzzleActivity.puzzleView.setTouchEnable(true);
                // Without an adapter the earlier selected filter index is kept.
                if (puzzleActivity.filterList.getAdapter() != null) {
                    FilterAdapter filterAdapter = (FilterAdapter) puzzleActivity.filterList.getAdapter();
                    // The adapter is cast to FilterAdapter, so any other adapter type on
                    // filterList would throw here. selectedPosition is copied so the activity
                    // keeps the last chosen filter.
                    puzzleActivity.selectedFilter = filterAdapter.selectedPosition;
                }
                // The tool is reset before the toolbar and layout are refreshed, so both see no
                // active tool.
                puzzleActivity.currentTool = ToolType.NONE;
                puzzleActivity.updateToolbar();
                puzzleActivity.updateLayout();
                break;
        }
    }
}
