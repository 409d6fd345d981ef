/*
 * Connects the text dialog on the puzzle screen to the puzzle view. A saved style becomes a new
 * TextSticker on the puzzle, and a discard leaves the screen only when the puzzle has no stickers
 * at all. The preview callback is ignored.
 */
package app.callback;

import android.widget.TextView;

import app.sticker.TextSticker;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

public final class PuzzleTextListener implements TextEditDialog.SaveCallback {
    public final PuzzleActivity activity;
    public PuzzleTextListener(final PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewReady(final TextView previewView) {

    }

    @Override
    public final void onTextDiscarded() {
        PuzzleActivity activity = this.activity;

        // Cancelling with no stickers present counts as backing out of the screen; existing
        // stickers keep the user in place.
        if (activity.puzzleView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onTextSaved(final TextStyle textStyle) {
        PuzzleActivity activity = this.activity;
        activity.puzzleView.addSticker(new TextSticker(activity, textStyle));
    }
}
