/*
 * Fills a grid of photo thumbnails, each a square a quarter of the screen width, loaded through
 * Glide. Cells are recycled through a holder kept in the view tag, and each cell's click goes to
 * SelectedImageClickListener with that cell's image.
 */
package pickimage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.PickImageActivity;

import java.util.ArrayList;

import selection.ImageSelectCallback;
import model.ImageInfo;

public final class PhotoAdapter extends ArrayAdapter<ImageInfo> {
    public ImageSelectCallback listener;
    public final Context context;
    public final ArrayList<ImageInfo> images;
    public final int itemSize;
    public final int layoutResId;

    public static final class PhotoViewHolder {
        public ImageView image;
        public RelativeLayout layout;
    }

    public PhotoAdapter(PickImageActivity pickImageActivity, ArrayList images) {
        super(pickImageActivity, R.layout.pickimage_adapter_photo, images);
        this.layoutResId = R.layout.pickimage_adapter_photo;
        this.context = pickImageActivity;
        this.images = images;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pickImageActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is read once at construction, so a 1080-pixel-wide display gives 270-pixel
        // cells, and the final field does not follow later size changes.
        this.itemSize = displayMetrics.widthPixels / 4;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Context context = this.context;
        int size = this.itemSize;
        PhotoViewHolder photoViewHolder;
        if (view == null) {
            view = ((Activity) context).getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            photoViewHolder = new PhotoViewHolder();
            photoViewHolder.image = view.findViewById(R.id.imageItem);
            photoViewHolder.layout = view.findViewById(R.id.layoutRoot);
            // The square size is set only when a cell is inflated; recycled cells keep it from
            // then on.
            photoViewHolder.layout.getLayoutParams().height = size;
            photoViewHolder.layout.getLayoutParams().width = size;
            view.setTag(photoViewHolder);
        } else {
            photoViewHolder = (PhotoViewHolder) view.getTag();
        }
        ImageInfo imageInfo = this.images.get(position);
        // Requesting the cell size keeps the decoded thumbnail at the size it is shown.
        Glide.with(context).load(imageInfo.imagePath).placeholder(R.drawable.pickimage_ic_adapter_noimage).override(size, size).into(photoViewHolder.image);
        // The listener goes on the root layout, not on the returned view, and is replaced on each
        // bind so a recycled cell selects its current image.
        photoViewHolder.layout.setOnClickListener(new SelectedImageClickListener(this, imageInfo));
        return view;
    }
}
