package app.callback;

import com.bramerel.maker.collagepro.activity.FrameActivity;

import app.collage.util.DisplayPrefs;
import app.popup.KeyboardHeightProvider;

public final class FrameBrightnessListener implements KeyboardHeightProvider.Observer {

    public final FrameActivity activity;

    public FrameBrightnessListener(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public final void onHeightMeasured(int i) {
        int requestCode = FrameActivity.DEFAULT_VALUE;
        FrameActivity frameActivity = this.activity;
        // Zero or negative results are errors, and the negated value picks the message, so -3
        // shows message 3. Positive results do nothing.
        if (i <= 0) {
            DisplayPrefs.setNotchHeight(frameActivity.getApplicationContext(), -i);
            return;
        }
        frameActivity.getClass();
    }
}
