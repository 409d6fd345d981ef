/*
 * Holds a shape as two bitmaps that share one placement matrix. draw first cuts the existing
 * canvas content down to the mask's shape, then paints the frame through the same matrix, so the
 * outline and the cut coincide. The mask also defines the pair's size: with no mask, draw does
 * nothing and both sizes read 0.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * The splash/blur shape sticker: a mask (alpha) and a frame drawn over it, placed by matrix. Drawn
 * over the splash picture, the mask keeps the picture only inside the shape (DST_IN) and the frame
 * outlines it (SplashView's renderer).
 */
public class MaskFramePair {
    public Bitmap mask;
    public Bitmap frame;
    public final Matrix matrix = new Matrix();
    public boolean enabled = true;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MaskFramePair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
        // DST_IN scales each destination pixel by the source alpha: an opaque mask keeps the
        // picture and a transparent one clears it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public int getWidth() {
        return mask == null ? 0 : mask.getWidth();
    }

    public int getHeight() {
        return mask == null ? 0 : mask.getHeight();
    }

    /** Keeps what is already on canvas only inside the placed mask, then draws the frame on top. */
    public void draw(Canvas canvas) {
        if (mask == null) {
            return;
        }
        // A canvas-sized layer is needed because DST_IN only touches the pixels the drawn bitmap
        // covers. Drawing the small mask directly would leave everything outside its bounds
        // untouched instead of cleared.
        Bitmap fullMask = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(fullMask).drawBitmap(mask, matrix, null);
        canvas.drawBitmap(fullMask, 0, 0, maskPaint);
        fullMask.recycle();
        if (frame != null) {
            canvas.drawBitmap(frame, matrix, framePaint);
        }
    }

    /**
     * Only clears the enabled flag; both bitmaps stay referenced.
     */
    public void release() {
        enabled = false;
    }
}
