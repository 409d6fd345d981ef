package app.callback;

import com.bramerel.maker.collagepro.activity.FrameActivity;

public final class FrameRefreshRunnable2 implements Runnable {
    private final FrameActivity activity;

    public FrameRefreshRunnable2(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refreshes the frame view on each run, with no checks.
        activity.cropperView.refresh();
    }
}
