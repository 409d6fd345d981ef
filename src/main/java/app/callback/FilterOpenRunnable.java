/*
 * Runnable that opens the old photo editor's filter panel when mode is 0. In that case target must
 * be an EditImageActivityOld.ToolListener.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class FilterOpenRunnable implements Runnable {
    /**
     * Only 0 has a branch; for any other value run returns without casting target.
     */
    public final int mode;
    public final Object target;
    public FilterOpenRunnable(final int mode, final Object target) {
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
                // The tools list slides down, the filter panel is shown at panelHeight and the
                // toolbar is hidden, so the filter panel takes the tool list's place.
                activity.slideDown(activity.toolsLayout);
                activity.showBottomPanel(activity.filterPanel, activity.panelHeight);
                activity.hideToolbar();
                return;
            } default: {
                return;
            }
        }
    }
}
