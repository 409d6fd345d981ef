/*
 * Adds a tapped photo to the activity's selection strip. It builds a thumbnail item with a delete
 * button, loads the image into it through Glide and fades it in. Loading and removal are handed to
 * PickImageLoadCallback and PickImageRemoveClickListener, which each receive the activity, the new
 * item view and the image.
 */
package pickimage;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.callback.PickImageLoadCallback;
import app.callback.PickImageRemoveClickListener;

import com.bumptech.glide.Glide;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.PickImageActivity;

import selection.ImageSelectCallback;
import model.ImageInfo;

public final class SelectedImageClickListener implements View.OnClickListener {
    public final ImageInfo image;
    public final PhotoAdapter adapter;

    public SelectedImageClickListener(PhotoAdapter adapter, ImageInfo image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageSelectCallback imageSelectCallback = this.adapter.listener;
        if (imageSelectCallback != null) {
            ImageInfo imageInfo = this.image;
            PickImageActivity pickImageActivity = (PickImageActivity) imageSelectCallback;
            // Once the selection holds maxImages entries, a toast shows the limit and the photo
            // adapter's listener is cleared, so later taps in that grid do nothing until a new
            // PhotoAdapter is set up.
            if (pickImageActivity.selectedImages.size() >= pickImageActivity.maxImages) {
                Toast.makeText(pickImageActivity, "Limit " + pickImageActivity.maxImages + " images", Toast.LENGTH_SHORT).show();
                pickImageActivity.photoAdapter.listener = null;
                return;
            }
            // The item is inflated with no parent and is added to selectedLayout only after its
            // delete handler and load request are in place.
            View itemView = View.inflate(pickImageActivity, R.layout.pickimage_item_selected, null);
            ImageView imageView = itemView.findViewById(R.id.pickimageItemSelected);
            ImageView deleteButton = itemView.findViewById(R.id.pickimageBtnDelete);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            deleteButton.setOnClickListener(new PickImageRemoveClickListener(pickImageActivity, itemView, imageInfo));
            Glide.with(pickImageActivity).load(imageInfo.imagePath).placeholder(R.drawable.pickimage_ic_adapter_noimage)
                    .listener(new PickImageLoadCallback(pickImageActivity, itemView, imageInfo)).into(imageView);
            pickImageActivity.selectedLayout.addView(itemView);
            itemView.startAnimation(AnimationUtils.loadAnimation(pickImageActivity, R.anim.abc_fade_in));
        }
    }
}
