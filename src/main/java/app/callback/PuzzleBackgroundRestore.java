/*
 * Closes the puzzle screen's background tool once an ad is dismissed. It swaps the background
 * panel for the tools panel and restores the puzzle view's lock and touch flags. It then copies
 * the view's current background into the activity's background item, so the choice is remembered,
 * and clears the current tool last.
 */
package app.callback;

import android.graphics.drawable.ColorDrawable;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import app.admanager.NativeAdManager;
import app.puzzle.tools.ToolType;

public final class PuzzleBackgroundRestore implements NativeAdManager.AdDismissCallback {

    public final PuzzleActivity.ToolCloseHandler handler;

    public PuzzleBackgroundRestore(PuzzleActivity.ToolCloseHandler toolCloseHandler) {
        this.handler = toolCloseHandler;
    }

    @Override
    public final void onDismiss() {
        PuzzleActivity puzzleActivity = this.handler.activity;
        puzzleActivity.slideDown(puzzleActivity.backgroundLayout);
        puzzleActivity.slideUp(puzzleActivity.toolsLayout);
        puzzleActivity.resetSelection();
        puzzleActivity.refreshControls();
        puzzleActivity.puzzleView.setLocked(true);
        puzzleActivity.puzzleView.setTouchEnable(true);
        // In mode 0 the background is treated as a ColorDrawable: only its colour is kept and the
        // drawable reference is cleared.
        if (puzzleActivity.puzzleView.getBackgroundResourceMode() == 0) {
            puzzleActivity.backgroundItem.isColor = true;
            puzzleActivity.backgroundItem.isImage = false;
            puzzleActivity.backgroundItem.color = ((ColorDrawable) puzzleActivity.puzzleView.getBackground()).getColor();
            puzzleActivity.backgroundItem.drawable = null;
        } else if (puzzleActivity.puzzleView.getBackgroundResourceMode() == 1) {
            puzzleActivity.backgroundItem.isColor = false;
            puzzleActivity.backgroundItem.isImage = false;
            puzzleActivity.backgroundItem.drawable = puzzleActivity.puzzleView.getBackground();
        } else {
            puzzleActivity.backgroundItem.isColor = false;
            puzzleActivity.backgroundItem.isImage = true;
            puzzleActivity.backgroundItem.drawable = puzzleActivity.puzzleView.getBackground();
        }
        // Resetting the tool comes after the background is recorded, so the item reflects the view
        // as the tool closes.
        puzzleActivity.currentTool = ToolType.NONE;
    }
}
