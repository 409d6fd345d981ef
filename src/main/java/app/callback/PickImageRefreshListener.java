package app.callback;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.storage.SortListener;

/**
 * Shows the albums once the sort has finished. The start hook does nothing.
 */
public final class PickImageRefreshListener implements SortListener {
    public final PickImageActivity activity;

    public PickImageRefreshListener(PickImageActivity pickImageActivity) {
        this.activity = pickImageActivity;
    }

    @Override
    public final void onSortStarted() {
    }

    @Override
    public final void onSortFinished() {
        this.activity.showAlbums();
    }
}
