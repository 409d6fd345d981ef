/*
 * Only onMeasure differs from ImageView. With no drawable, a drawable without intrinsic size, or
 * an unspecified width, it measures like a plain ImageView.
 */
package app.brush;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that takes the full width it is given and the height that keeps the image's aspect,
 * shrinking both when that height does not fit.
 */
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || widthMode == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height follows the image's aspect, e.g. 1000 px of width and a 400x300 image give
        // 750.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != View.MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            // When too tall, the height is capped and the width shrinks to match, e.g. a 600 cap
            // gives a width of 800.
            width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        }
        setMeasuredDimension(width, height);
    }
}
