/*
 * Returns the puzzle screen to its idle state when onDismiss fires, reaching the activity through
 * the holder. It drops the handled sticker, hides the notice, slides the sticker panel down and
 * the bottom menu up, and refreshes the main menu. It then locks the puzzle view with touch
 * enabled, clears the tool and dismisses loading.
 */
package app.callback;

import android.view.View;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import app.admanager.NativeAdManager;
import app.puzzle.tools.ToolType;

public final class PuzzleResetCallback implements NativeAdManager.AdDismissCallback {

    public final PuzzleActivity.ActionHolder owner;

    public PuzzleResetCallback(PuzzleActivity.ActionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        PuzzleActivity puzzleScreen = owner.activity;
        puzzleScreen.puzzleView.setHandlingSticker(null);
        // The notice no longer takes up layout space.
        puzzleScreen.noticeView.setVisibility(View.GONE);
        puzzleScreen.slideDown(puzzleScreen.stickerPanel);
        puzzleScreen.slideUp(puzzleScreen.bottomMenu);
        puzzleScreen.refreshMainMenu();
        puzzleScreen.puzzleView.setLocked(true);
        puzzleScreen.puzzleView.setTouchEnable(true);
        puzzleScreen.currentTool = ToolType.NONE;
        puzzleScreen.dismissLoading();
    }
}
