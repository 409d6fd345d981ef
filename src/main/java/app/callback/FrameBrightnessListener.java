package app.callback;

import com.bramerel.maker.collagepro.activity.FrameActivity;

import assets.ErrorMessages;
import download.Downloader;

public final class FrameBrightnessListener implements Downloader.ResultListener {

    public final FrameActivity activity;

    public FrameBrightnessListener(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public final void onResult(int i) {
        int requestCode = FrameActivity.REQUEST_CODE;
        FrameActivity frameActivity = this.activity;
        // Zero or negative results are errors, and the negated value picks the message, so -3
        // shows message 3. Positive results do nothing.
        if (i <= 0) {
            ErrorMessages.show(frameActivity.getApplicationContext(), -i);
            return;
        }
        frameActivity.getClass();
    }
}
