/*
 * Click handler for the remove control of one selected image in PickImageActivity: it takes that
 * image's view out of selectedLayout, drops the ImageInfo from selectedImages, updates the count
 * and sets the activity back as the photo adapter's listener.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import model.ImageInfo;

public final class PickImageRemoveClickListener implements View.OnClickListener {
    private final PickImageActivity activity;
    private final View view;
    private final ImageInfo item;

    public PickImageRemoveClickListener(PickImageActivity activity, View view, ImageInfo item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View clicked) {
        activity.selectedLayout.removeView(view);
        activity.selectedImages.remove(item);
        activity.updateSelectedCount();
        activity.photoAdapter.listener = activity;
    }

}
