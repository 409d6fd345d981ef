/*
 * Keyboard-height observer for the frame editor that records only notch heights, storing them
 * through DisplayPrefs against the application context rather than the activity.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.FrameActivity;

import app.collage.util.DisplayPrefs;
import app.popup.KeyboardHeightProvider;

public final class FrameKeyboardHeightListener implements KeyboardHeightProvider.Observer {

    /**
     * Held so each callback can reach the application context.
     */
    public final FrameActivity activity;

    public FrameKeyboardHeightListener(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public final void onHeightMeasured(int height) {
        FrameActivity frameActivity = this.activity;
        // Zero or negative heights store their negation as the notch height, so -3 stores 3.
        // Positive heights do nothing, as the frame screen has no text dialog.
        if (height <= 0) {
            DisplayPrefs.setNotchHeight(frameActivity.getApplicationContext(), -height);
            return;
        }
    }
}
