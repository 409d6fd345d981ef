package app.callback;

import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextData;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditorDialog;

import sticker.TextSticker;

/**
 * Listener for newly typed text. Done adds a TextSticker, while cancel and view-ready do nothing.
 */
public final class AddTextEditorListener implements TextEditorDialog.TextEditorListener {

    public final AddTextActivity activity;

    public AddTextEditorListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public final void onDone(TextData textData) {
        AddTextActivity addTextActivity = this.activity;
        // Built with the application context, whereas the double-tap edit path passes the
        // activity.
        addTextActivity.stickerView.addSticker(new TextSticker(addTextActivity.getApplicationContext(), textData));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTextViewReady(TextView textView) {
    }
}
