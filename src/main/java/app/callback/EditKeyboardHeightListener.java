/*
 * Keyboard-height observer for the old photo editor. It records notch heights at once and defers
 * positive keyboard heights to EditImageActivityOld.KeyboardHeightRunnable on a Handler.
 */
package app.callback;

import android.os.Handler;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import app.collage.util.DisplayPrefs;
import app.popup.KeyboardHeightProvider;

public final class EditKeyboardHeightListener implements KeyboardHeightProvider.Observer {

    public final EditImageActivityOld activity;

    public EditKeyboardHeightListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public final void onHeightMeasured(int height) {
        EditImageActivityOld editImageActivityOld = this.activity;
        // A non-positive height stores its negation as the notch height. A positive one is posted
        // to the open text dialog, and dropped while none is open.
        if (height <= 0) {
            // The activity itself is passed as the context here, whereas the frame and free-style
            // listeners pass the application context.
            DisplayPrefs.setNotchHeight(editImageActivityOld, -height);
        } else if (editImageActivityOld.textEditDialog != null) {
            // new Handler() binds to the calling thread's Looper, so the runnable runs later on
            // that thread.
            new Handler().post(new EditImageActivityOld.KeyboardHeightRunnable(editImageActivityOld, height));
        }
    }
}
