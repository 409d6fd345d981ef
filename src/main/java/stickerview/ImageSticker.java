/*
 * Keeps the anchor current by refreshing it on every draw, just before the drawable itself is
 * drawn.
 */
package stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.sticker.DrawableSticker;

/**
 * A beauty-tool marker: a numbered drawable sticker whose anchor follows its centre on the canvas, so the
 * deform filter knows where to act and how wide (getRadius()).
 */
public class ImageSticker extends DrawableSticker {
    public final int index;
    public final PointF anchor = new PointF();

    public ImageSticker(Context context, int index, Drawable drawable) {
        super(drawable);
        this.index = index;
    }

    @Override
    public void draw(Canvas canvas) {
        // Set before super draws, so the anchor always holds the centre from the latest draw.
        anchor.set(getMappedCenterPoint());
        super.draw(canvas);
    }

    /**
     * Half the scaled width: a sticker 200 wide at scale 1.5 gives 150.
     */
    public float getRadius() {
        return getWidth() * getCurrentScale() / 2.0f;
    }
}
