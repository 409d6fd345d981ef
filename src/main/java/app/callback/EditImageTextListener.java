/*
 * Text-dialog callback for EditImageActivityOld: a saved TextStyle becomes a new TextSticker on
 * the activity's photoEditorView, a discard may leave the screen, and preview events are ignored.
 */
package app.callback;

import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import app.sticker.TextSticker;

public final class EditImageTextListener implements TextEditDialog.SaveCallback {
    private final EditImageActivityOld activity;

    public EditImageTextListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewReady(TextView previewView) {
    }

    @Override
    public void onTextSaved(TextStyle style) {
        activity.photoEditorView.addSticker(new TextSticker(activity, style));
    }

    @Override
    public void onTextDiscarded() {
        // Discarding backs out of the activity only when the editor holds no stickers; otherwise
        // the existing stickers stay on screen.
        if (activity.photoEditorView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }

}
