package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.storage.ResultCallback;
import pickimage.PhotoAdapter;

public final class PickImageLoadListener implements ResultCallback {
    public final PickImageActivity activity;

    public PickImageLoadListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
    }

    /**
     * Builds a fresh adapter over albumPhotos on every success, with the activity as its click
     * handler. A failure is ignored.
     */
    @Override
    public final void onSuccess() {
        PickImageActivity pickImageActivity = activity;
        pickImageActivity.getClass();
        pickImageActivity.photoAdapter = new PhotoAdapter(pickImageActivity, pickImageActivity.albumPhotos);
        pickImageActivity.photoAdapter.clickListener = pickImageActivity;
        pickImageActivity.photoGridView.setAdapter(pickImageActivity.photoAdapter);
        // The GONE then VISIBLE pair leaves the grid visible whatever its previous state.
        pickImageActivity.photoGridView.setVisibility(View.GONE);
        pickImageActivity.photoGridView.setVisibility(View.VISIBLE);
    }
}
