/*
 * A BaseAdapter that turns an array of drawable ids into square, center-cropped ImageViews of size
 * by size pixels for an AbsListView grid. getItem returns the boxed resource id at a position, and
 * getItemId returns the position itself.
 */
package pattern;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Square thumbnails of one pattern set for the pattern grid; size is the cell side in pixels.
 */
public final class PatternAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Not final, so the shown set can be swapped; after swapping, the grid refreshes only once
     * notifyDataSetChanged is called.
     */
    public int[] imageIds;
    public final int size;

    public PatternAdapter(Context context, int[] imageIds, int size) {
        this.context = context;
        this.imageIds = imageIds;
        this.size = size;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is an ImageView. Layout params, scale type and
        // image are set again on every call, because a recycled view still carries the previous
        // position's state.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
