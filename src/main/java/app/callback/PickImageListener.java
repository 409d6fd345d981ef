package app.callback;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.storage.SortListener;

/**
 * Shows the albums once the sort has finished. The start hook does nothing.
 */
public final class PickImageListener implements SortListener {
    public final PickImageActivity activity;

    public PickImageListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSortStarted() {
    }

    @Override
    public final void onSortFinished() {
        this.activity.showAlbums();
    }
}
