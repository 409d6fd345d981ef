/*
 * Rebuilds the photo grid when sorting of the album photos ends; the start hook does nothing.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.storage.SortListener;
import pickimage.PhotoAdapter;

public final class PickImageLoadListener implements SortListener {
    public final PickImageActivity activity;

    public PickImageLoadListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSortStarted() {
    }

    /**
     * Builds a fresh adapter over albumPhotos each time a sort finishes, with the activity as its
     * click handler.
     */
    @Override
    public final void onSortFinished() {
        PickImageActivity pickImageActivity = activity;
        pickImageActivity.photoAdapter = new PhotoAdapter(pickImageActivity, pickImageActivity.albumPhotos);
        pickImageActivity.photoAdapter.listener = pickImageActivity;
        pickImageActivity.photoGridView.setAdapter(pickImageActivity.photoAdapter);
        // The grid ends up visible; the GONE then VISIBLE pair makes the grid change visibility
        // twice, and each change requests a new layout.
        pickImageActivity.photoGridView.setVisibility(View.GONE);
        pickImageActivity.photoGridView.setVisibility(View.VISIBLE);
    }
}
