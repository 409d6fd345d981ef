/*
 * Glide listener that shows a grid cell's background view as soon as its thumbnail is ready.
 * Returning false in both callbacks leaves Glide to put the image, or its failure handling, into
 * the target as usual.
 */
package frames.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final InHomeFrameAdapter.InHomeHolder holder;

    public ImageLoadListener(InHomeFrameAdapter.InHomeHolder inHomeHolder) {
        super();
        holder = inHomeHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Runs only on success, so a failed load leaves the background view as the holder had it.
        holder.backgroundView.setVisibility(View.VISIBLE);
        return false;
    }
}
