/*
 * Starts adding text on the puzzle screen. It clears the sticker the puzzle view is handling,
 * creates a text edit dialog with the default style, and routes the dialog's result to a
 * PuzzleTextListener for the same activity.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

public final class PuzzleAddTextClickListener implements View.OnClickListener {
    public final PuzzleActivity activity;

    public PuzzleAddTextClickListener(PuzzleActivity puzzleActivity) {
        this.activity = puzzleActivity;
    }

    @Override
    public final void onClick(View view) {
        PuzzleActivity puzzleActivity = this.activity;
        puzzleActivity.puzzleView.setHandlingSticker(null);
        puzzleActivity.textEditDialog = TextEditDialog.newInstance(puzzleActivity, TextStyle.createDefault());
        // The callback is attached only after the new dialog has been stored on the activity.
        puzzleActivity.textEditDialog.callback = new PuzzleTextListener(puzzleActivity);
    }
}
