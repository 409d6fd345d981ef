/*
 * Starts a new text sticker in the old image editor when clicked. It clears the current sticker
 * selection, opens a text edit dialog seeded with the default style, and keeps that dialog on the
 * activity so a save callback can be attached to it.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

public final class EditTextClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public EditTextClickListener(EditImageActivityOld activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        // Deselecting first keeps any existing sticker out of the handling state while the new
        // text is being written.
        activity.photoEditorView.setHandlingSticker(null);
        activity.textEditDialog = TextEditDialog.newInstance(activity, TextStyle.createDefault());
        // New text goes through EditImageTextListener, unlike double-tapped text, which replaces the old
        // sticker.
        activity.textEditDialog.callback = new EditImageTextListener(activity);
    }
}
