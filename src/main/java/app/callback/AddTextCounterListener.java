package app.callback;

import app.popup.KeyboardHeightProvider;
import app.collage.util.DisplayPrefs;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

public final class AddTextCounterListener implements KeyboardHeightProvider.Observer {
    public final AddTextActivity activity;

    public AddTextCounterListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public final void onHeightMeasured(int delta) {
        AddTextActivity addTextActivity = this.activity;
        // A delta of zero or less stores its magnitude as the base value, for example -5 stores 5,
        // and leaves the editor alone.
        if (delta <= 0) {
            int flag = AddTextActivity.DEFAULT_FLAG;
            DisplayPrefs.setNotchHeight(addTextActivity.getApplicationContext(), -delta);
            return;
        }
        TextEditDialog textEditDialog = addTextActivity.addTextEditor;
        // A positive delta is applied only while the editor exists; otherwise the stored value is
        // not changed.
        if (textEditDialog != null) {
            textEditDialog.postKeyboardHeight((DisplayPrefs.getNotchHeight(addTextActivity.getApplicationContext()) + delta));
            DisplayPrefs.setKeyboardHeight(addTextActivity.getApplicationContext(), DisplayPrefs.getNotchHeight(addTextActivity.getApplicationContext()) + delta);
        }
    }
}
