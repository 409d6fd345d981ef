package app.callback;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.storage.ResultCallback;

/**
 * Shows the albums on success. A failure is ignored and nothing changes.
 */
public final class PickImageRefreshListener implements ResultCallback {
    public final PickImageActivity activity;

    public PickImageRefreshListener(PickImageActivity pickImageActivity) {
        this.activity = pickImageActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        this.activity.showAlbums();
    }
}
