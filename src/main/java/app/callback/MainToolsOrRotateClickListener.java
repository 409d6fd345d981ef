/*
 * Click listener whose kind, set at construction, chooses between sliding up PuzzleActivity's main
 * tools layout and calling rotate90 on an ImageEditor's editor view.
 */
package app.callback;

import android.view.View;

import editor.ImageEditor;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

/**
 * Simple View.OnClickListener implementations whose body is a single action.
 */
public final class MainToolsOrRotateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * The owner is stored untyped, and its type is checked only by the cast in onClick.
     */
    public MainToolsOrRotateClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Kind 0 slides the puzzle tools up and needs a PuzzleActivity owner. Any other kind needs
        // an ImageEditor owner; a mismatched owner fails with ClassCastException on click.
        switch (this.kind) {
            case 0:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.owner;
                puzzleActivity.slideUp(puzzleActivity.mainToolsLayout);
                break;
            default:
                ((ImageEditor) this.owner).editorView.rotate90();
                break;
        }
    }
}
