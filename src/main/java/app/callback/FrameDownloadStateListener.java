/*
 * Download listener for the home screen. It turns each frame download result into a state number
 * on the frame adapter through the static MainNewActivity.setFrameState.
 */
package app.callback;

import app.download.DownloadListener;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

public final class FrameDownloadStateListener implements DownloadListener {
    public final MainNewActivity activity;
    public FrameDownloadStateListener(final MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadComplete(final int position, final String message) {
        // Before frameAdapter exists, download results are dropped.
        if (this.activity.frameAdapter != null) {
            // State 1 is passed on completion and state 2 on failure. position identifies the
            // frame entry in the adapter.
            MainNewActivity.setFrameState(this.activity,
                    this.activity.frameAdapter, position, 1);
        }
    }

    @Override
    public final void onDownloadFailed(final int position) {
        // Same null guard as on completion: a failure reported before the adapter exists is not
        // recorded.
        if (this.activity.frameAdapter != null) {
            MainNewActivity.setFrameState(this.activity,
                    this.activity.frameAdapter, position, 2);
        }
    }
}
