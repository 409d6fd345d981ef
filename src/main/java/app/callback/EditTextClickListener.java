package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

/**
 * Starts a new text sticker from the default style. Any selected sticker is deselected first.
 */
public final class EditTextClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public EditTextClickListener(EditImageActivityOld activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        EditImageActivityOld appCompatActivity = this.activity;
        appCompatActivity.photoEditorView.setHandlingSticker(null);
        appCompatActivity.textEditDialog = TextEditDialog.newInstance(appCompatActivity, TextStyle.createDefault());
        // New text goes through AddTextCallback, unlike double-tapped text, which replaces the old
        // sticker.
        appCompatActivity.textEditDialog.callback = new EditImageTextListener(appCompatActivity);
    }
}
