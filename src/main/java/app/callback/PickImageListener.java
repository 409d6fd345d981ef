package app.callback;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.storage.ResultCallback;

/**
 * Shows the albums on success. A failure does nothing and leaves the screen as it was.
 */
public final class PickImageListener implements ResultCallback {
    public final PickImageActivity activity;

    public PickImageListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        this.activity.showAlbums();
    }
}
