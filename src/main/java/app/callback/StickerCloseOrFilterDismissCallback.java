/*
 * Handles the end of an ad dismissal for two screens. It holds an int kind and an untyped target,
 * so one class can serve the collage tool close and the filter dialog close. The caller must pair
 * each kind with the matching target type.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import app.admanager.NativeAdManager;
import app.filter.FilterDialogFragment;
import app.puzzle.tools.ToolType;

/**
 * Ad-dismiss callback serving two screens: kind picks what onDismiss casts target to.
 */
public final class StickerCloseOrFilterDismissCallback implements NativeAdManager.AdDismissCallback {

    public final int kind;
    public final Object target;

    /**
     * Nothing checks kind against target here; a mismatch only shows up when onDismiss casts.
     */
    public StickerCloseOrFilterDismissCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        // kind 0 needs target to be a PuzzleActivity.ToolCloseHandler. Any other kind needs a
        // FilterDialogFragment.ApplyFilterTask, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                PuzzleActivity puzzleActivity = ((PuzzleActivity.ToolCloseHandler) this.target).activity;
                // Drops the handled sticker first, so none stays selected once the tool closes and
                // the view is locked.
                puzzleActivity.puzzleView.setHandlingSticker(null);
                puzzleActivity.puzzleView.setLocked(true);
                // Returns the screen to its tool list: the sticker panel slides away, the tools
                // panel comes back, and the selection is reset.
                puzzleActivity.slideDown(puzzleActivity.stickerLayout);
                puzzleActivity.slideUp(puzzleActivity.toolsLayout);
                puzzleActivity.resetSelection();
                puzzleActivity.puzzleView.setLocked(true);
                puzzleActivity.puzzleView.setTouchEnable(true);
                // currentTool is cleared before refreshControls is called, so the controls are
                // refreshed with no tool active.
                puzzleActivity.currentTool = ToolType.NONE;
                puzzleActivity.refreshControls();
                return;
            }
            default:
                ((FilterDialogFragment.ApplyFilterTask) this.target).outer.dismiss();
                return;
        }
    }
}
