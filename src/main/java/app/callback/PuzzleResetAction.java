package app.callback;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity$ToolCloseHandler;

import ads.AdsManager;
import editor.EditorDialog;
import scheduling.ContextRescheduler;
import sync.StoreGuard;
import app.puzzle.tools.ToolType;
import transport.DeliveryContext;

/**
 * Serves two callback interfaces with one class. kind picks what onDismissed casts target to, and
 * execute always treats target as a ContextRescheduler.
 */
public final class PuzzleResetAction implements AdsManager.AdDismissCallback, StoreGuard.GuardedTask {

    public final int kind;
    public final Object target;

    public PuzzleResetAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismissed() {
        // kind 0 needs target to be a PuzzleActivity$ToolCloseHandler. Any other kind needs an
        // EditorDialog.DismissAction, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                PuzzleActivity puzzleActivity = ((PuzzleActivity$ToolCloseHandler) this.target).this$0;
                // Drops the handled sticker first, so none stays selected once the tool closes and
                // the view is locked.
                puzzleActivity.puzzleView.setHandlingSticker(null);
                puzzleActivity.puzzleView.setLocked(true);
                puzzleActivity.slideDown(puzzleActivity.stickerLayout);
                puzzleActivity.slideUp(puzzleActivity.toolsLayout);
                puzzleActivity.resetSelection();
                puzzleActivity.puzzleView.setLocked(true);
                puzzleActivity.puzzleView.setTouchEnable(true);
                puzzleActivity.currentTool = ToolType.NONE;
                puzzleActivity.refreshControls();
                return;
            }
            default:
                ((EditorDialog.DismissAction) this.target).this$0.closeDialog(false, false);
                return;
        }
    }

    // Schedules every active context again.
    @Override
    public final Object execute() {
        ContextRescheduler rescheduler = (ContextRescheduler) this.target;
        for (DeliveryContext context : rescheduler.store.getActiveContexts()) {
            // Every active context is scheduled with the same argument, 1.
            rescheduler.scheduler.schedule(context, 1);
        }
        return null;
    }
}
