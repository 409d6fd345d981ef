/*
 * Keyboard-height observer for the old editor. Unlike EditKeyboardHeightListener, it updates the
 * text dialog synchronously inside the callback instead of posting a runnable.
 */
package app.callback;

import app.collage.util.DisplayPrefs;
import app.popup.KeyboardHeightProvider;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Keyboard height for the photo editor's text dialog; the host is an EditImageActivityOld.
 */
public final class EditKeyboardHeightDirectListener implements KeyboardHeightProvider.Observer {
    public final Object host;

    public EditKeyboardHeightDirectListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onHeightMeasured(int height) {
        EditImageActivityOld activity = (EditImageActivityOld) host;
        // Same rule as the puzzle screen: non-positive stores the negated notch height, and
        // positive stores notch plus the value.
        if (height <= 0) {
            DisplayPrefs.setNotchHeight(activity, -height);
        } else if (activity.textEditDialog != null) {
            // The sum uses the notch height stored by earlier non-positive callbacks. With a
            // stored notch of 30 and a height of 700, 730 is posted to the dialog and the same 730
            // is saved as the keyboard height.
            activity.textEditDialog.postKeyboardHeight(DisplayPrefs.getNotchHeight(activity) + height);
            DisplayPrefs.setKeyboardHeight(activity, DisplayPrefs.getNotchHeight(activity) + height);
        }
    }
}
