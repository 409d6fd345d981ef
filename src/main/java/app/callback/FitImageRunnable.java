/*
 * Sizes and centers the image layout so a bitmap fits inside the root layout with its aspect ratio
 * kept, then makes it visible. It reads the root's current size, so it only gives useful numbers
 * once the root has been laid out; before that the size is zero.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class FitImageRunnable implements Runnable {
    public final EditImageActivityOld activity;
    public final Bitmap bitmap;

    public final void run() {
        EditImageActivityOld editImageActivityOld = this.activity;
        int measuredWidth = editImageActivityOld.rootLayout.getWidth();
        int measuredHeight = editImageActivityOld.rootLayout.getHeight();
        Bitmap bitmap = this.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RelativeLayout.LayoutParams layoutParams;
        // Tests the height the bitmap would need at full root width; with a 1080x1920 root and a
        // 1000x1000 bitmap that is 1080 < 1920, so the width fills and the height wraps.
        if (((measuredWidth * height) / width) < measuredHeight) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Otherwise the height fills and the width scales; a 1080x1920 root with a 1000x4000
            // bitmap gives 1920 * 1000 / 4000 = 480.
            layoutParams = new RelativeLayout.LayoutParams((int) ((float) measuredHeight * width / height), RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        editImageActivityOld.imageLayout.setLayoutParams(layoutParams);
        editImageActivityOld.imageLayout.setVisibility(View.VISIBLE);
    }

    public FitImageRunnable(EditImageActivityOld activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
