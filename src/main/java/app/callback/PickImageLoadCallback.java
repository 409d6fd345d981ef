/*
 * Reacts to Glide loading the thumbnail of an image the user has just picked. On success the image
 * joins the selection, the count updates and a background task is started with a main-thread
 * Handler. On failure a toast appears and the thumbnail view fades out and is removed.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.PickImageActivity;

import app.base.ToastHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import model.ImageInfo;
import task.KindedRunnable;

public final class PickImageLoadCallback implements RequestListener<Drawable> {
    public final PickImageActivity activity;
    public final ImageInfo item;
    public final View view;

    public PickImageLoadCallback(PickImageActivity activity, View view, ImageInfo item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        PickImageActivity pickImageActivity = activity;
        ImageInfo item = this.item;
        // The image is counted as selected only once its thumbnail has loaded; a failed load never
        // reaches the list.
        pickImageActivity.selectedImages.add(item);
        pickImageActivity.updateSelectedCount();
        // new Handler() binds to the calling thread's Looper. onResourceReady must therefore run on a
        // thread that has one, such as the main thread.
        new Thread(new KindedRunnable(pickImageActivity, 1, new Handler())).start();
        // Returning false lets Glide go on and deliver the drawable to the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        PickImageActivity pickImageActivity = activity;
        // The application context is used for the toast, while the message text comes from the
        // activity.
        ToastHelper.show(pickImageActivity.getApplicationContext(), pickImageActivity.getString(R.string.edit_str_image_error));
        // The fade-out starts first, so selectedLayout keeps drawing the removed thumbnail until it
        // ends.
        view.startAnimation(AnimationUtils.loadAnimation(pickImageActivity, R.anim.abc_fade_out));
        pickImageActivity.selectedLayout.removeView(view);
        // Returning false lets Glide also pass the failure on to the target.
        return false;
    }
}
