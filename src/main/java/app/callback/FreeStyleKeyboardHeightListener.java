/*
 * Keyboard-height observer for the free-style screen. It feeds the text editor dialog
 * synchronously and stores heights through DisplayPrefs against the application context.
 */
package app.callback;

import app.collage.util.DisplayPrefs;
import app.popup.KeyboardHeightProvider;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

/**
 * Keyboard height listener: a non-positive value is stored (negated) as the notch height;
 * a positive one, added to the stored notch height, is passed to the text editor and saved.
 */
public final class FreeStyleKeyboardHeightListener implements KeyboardHeightProvider.Observer {
    
    /**
     * Its textEditor field is read on every positive callback, so a dialog opened after
     * registration is picked up.
     */
    public final FreeStyleActivity activity;
    
    public FreeStyleKeyboardHeightListener(FreeStyleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onHeightMeasured(int height) {
        // Zero or negative values carry the notch height negated, so -24 stores 24. Positive
        // values are keyboard heights: with a notch of 24 and a value of 600, 624 is posted and
        // saved. Without a text editor nothing is saved.
        if (height <= 0) {
            DisplayPrefs.setNotchHeight(this.activity.getApplicationContext(), -height);
            // The early return keeps a notch value from reaching the text editor or the saved
            // keyboard height.
            return;
        }
        TextEditDialog addTextDialog = this.activity.textEditor;
        if (addTextDialog != null) {
            // The notch height is read twice, each time returning what an earlier non-positive
            // callback stored, so the dialog and the saved keyboard height receive the same sum.
            addTextDialog.postKeyboardHeight(DisplayPrefs.getNotchHeight(this.activity.getApplicationContext()) + height);
            DisplayPrefs.setKeyboardHeight(this.activity.getApplicationContext(), DisplayPrefs.getNotchHeight(this.activity.getApplicationContext()) + height);
        }
    }
}
