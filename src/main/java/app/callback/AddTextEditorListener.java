/*
 * Turns the result of the text edit dialog on the add-text screen into a sticker. A saved style
 * becomes a new text sticker on the activity's photo editor. The discard and preview notifications
 * do nothing here.
 */
package app.callback;

import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import app.sticker.TextSticker;

public final class AddTextEditorListener implements TextEditDialog.SaveCallback {

    public final AddTextActivity activity;

    public AddTextEditorListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public final void onTextSaved(TextStyle textData) {
        AddTextActivity addTextActivity = this.activity;
        addTextActivity.photoEditor.addSticker(new TextSticker(addTextActivity.getApplicationContext(), textData));
    }

    @Override
    public final void onTextDiscarded() {
    }

    @Override
    public final void onPreviewReady(TextView textView) {
    }
}
