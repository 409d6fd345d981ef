package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class EditImageRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public EditImageRunnable(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final EditImageActivityOld activity = ((EditImageActivityOld.ToolListener) this.target).activity;
                // The current bitmap is captured as the filter source before the filter task
                // starts. The intensity is truncated when set on the seek bar, for example 37.8
                // becomes 37.
                activity.sourceBitmap = activity.photoEditorView.getCurrentBitmap();
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.intensitySeekBar.setProgress((int) activity.intensity);
                activity.new LoadFilterTask().execute();
                activity.slideDown(activity.toolsLayout);
                activity.showBottomPanel(activity.filterPanel, activity.panelHeight);
                activity.hideToolbar();
                return;
            } default: {
                final zc.f_2 pool = (zc.f_2) this.target;
                // Run cleanup until it reports nothing left, waiting the returned delay in between
                for (;;) {
                    long nextDelayNanos = pool.a(System.nanoTime());

                    if (nextDelayNanos == -1L) {
                        return;
                    } else if (nextDelayNanos <= 0L) {
                        continue;
                    } else {
                        // Object.wait takes milliseconds plus a nanosecond remainder in 0..999999.
                        // For example, 2_500_000 ns becomes 2 ms plus 500_000 ns.
                        long delayMillis = nextDelayNanos / 1_000_000L;
                        nextDelayNanos -= delayMillis * 1_000_000L;
                        synchronized (pool) {
                            try {
                                // An interrupt only ends the current wait. The loop then asks a()
                                // again, so only a -1 return ends it.
                                pool.wait(delayMillis, (int) nextDelayNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }
}
