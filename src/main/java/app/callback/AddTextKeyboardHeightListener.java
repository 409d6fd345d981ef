/*
 * Turns keyboard height readings for the add-text screen into a stored notch height and a stored
 * keyboard height, and passes the combined height to the open text editor.
 */
package app.callback;

import app.popup.KeyboardHeightProvider;
import app.collage.util.DisplayPrefs;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

/**
 * Holds the add-text activity whose editor and application context every reading is applied to.
 */
public final class AddTextKeyboardHeightListener implements KeyboardHeightProvider.Observer {
    public final AddTextActivity activity;

    public AddTextKeyboardHeightListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public final void onHeightMeasured(int height) {
        AddTextActivity addTextActivity = this.activity;
        // A height of zero or less stores its magnitude as the notch height, for example -5 stores 5,
        // and leaves the editor alone.
        if (height <= 0) {
            DisplayPrefs.setNotchHeight(addTextActivity.getApplicationContext(), -height);
            return;
        }
        TextEditDialog textEditDialog = addTextActivity.addTextEditor;
        // A positive height is applied only while the editor exists; otherwise the stored value is
        // not changed.
        if (textEditDialog != null) {
            // The notch height read here is whatever the last non-positive reading stored. For
            // example, a stored 24 and a height of 300 post and store 324. The editor receives the
            // value before it is saved.
            textEditDialog.postKeyboardHeight((DisplayPrefs.getNotchHeight(addTextActivity.getApplicationContext()) + height));
            DisplayPrefs.setKeyboardHeight(addTextActivity.getApplicationContext(), DisplayPrefs.getNotchHeight(addTextActivity.getApplicationContext()) + height);
        }
    }
}
