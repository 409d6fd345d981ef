/*
 * Draws a photo mirrored in place. cropRect first finds the centred part of the bitmap that has
 * the view's aspect ratio. onDraw takes the half or quarter of that crop that currentModeIndex
 * names and draws it into the matching part of the view. reflect then draws the same piece again
 * under a canvas scale of -1 about the view's centre lines. setCurrentModeIndex only stores the
 * mode, so refresh must follow it for the view to redraw.
 */
package mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows a photo mirrored: one half (or quarter) of the photo, centre-cropped to the view's shape,
 * is drawn as is and reflected into the other half (or the other three quarters).
 * Modes: 0 left half to the right, 1 right half to the left, 2 top half to the bottom, 3 bottom
 * half to the top, 4 top-left quarter to all four quarters.
 */
public class MirrorView extends View {
    public static final int MODE_COUNT = 5;

    public final Bitmap bitmap;
    /** Size of the photo as decoded; only its ratio is used, so a scaled-down bitmap draws the same. */
    public final int imageWidth;
    public final int imageHeight;
    /**
     * Any value other than 1 to 4 draws as mode 0.
     */
    public int currentModeIndex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MirrorView(Context context, int imageWidth, int imageHeight, Bitmap bitmap, int mode) {
        super(context);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.bitmap = bitmap;
        this.currentModeIndex = mode;
    }

    public void setCurrentModeIndex(int mode) {
        this.currentModeIndex = mode;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fills whatever the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /** The part of the bitmap that, centre-cropped, has the view's width:height. */
    public Rect cropRect(int viewWidth, int viewHeight) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float imageRatio = (float) imageWidth / imageHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        if (imageRatio > viewRatio) {
            // Example: a 4000x2000 image (ratio 2) decoded to a 2000x1000 bitmap, in a 1000x1000
            // view (ratio 1): w = round(2000 * 1 / 2) = 1000 and left = 500, giving Rect(500, 0,
            // 1500, 1000).
            int w = Math.round(bw * viewRatio / imageRatio);
            int left = (bw - w) / 2;
            return new Rect(left, 0, left + w, bh);
        }
        // Here the image is taller than the view, so the height is cut: a 1000x2000 bitmap of a
        // same-shaped image in a 1000x1000 view gives h = round(2000 * 0.5 / 1) = 1000 and top =
        // 500.
        int h = Math.round(bh * imageRatio / viewRatio);
        int top = (bh - h) / 2;
        return new Rect(0, top, bw, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // This also skips drawing before layout, while the size is still zero.
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        Rect crop = cropRect(w, h);
        float cx = w / 2f;
        float cy = h / 2f;
        Rect src;
        RectF dst;
        switch (currentModeIndex) {
            case 1:
                // Mode 1 puts the crop's right half into the view's right half; the reflected copy
                // fills the left.
                src = new Rect(crop.centerX(), crop.top, crop.right, crop.bottom);
                dst = new RectF(cx, 0, w, h);
                drawReflected(canvas, src, dst, -1, 1, cx, cy);
                break;
            case 2:
                src = new Rect(crop.left, crop.top, crop.right, crop.centerY());
                dst = new RectF(0, 0, w, cy);
                drawReflected(canvas, src, dst, 1, -1, cx, cy);
                break;
            case 3:
                src = new Rect(crop.left, crop.centerY(), crop.right, crop.bottom);
                dst = new RectF(0, cy, w, h);
                drawReflected(canvas, src, dst, 1, -1, cx, cy);
                break;
            case 4:
                src = new Rect(crop.left, crop.top, crop.centerX(), crop.centerY());
                dst = new RectF(0, 0, cx, cy);
                drawReflected(canvas, src, dst, -1, 1, cx, cy);
                // The top-left quarter is drawn once, then flipped horizontally to the top right,
                // vertically to the bottom left and both ways to the bottom right.
                reflect(canvas, src, dst, 1, -1, cx, cy);
                reflect(canvas, src, dst, -1, -1, cx, cy);
                break;
            default:
                src = new Rect(crop.left, crop.top, crop.centerX(), crop.bottom);
                dst = new RectF(0, 0, cx, h);
                drawReflected(canvas, src, dst, -1, 1, cx, cy);
                break;
        }
    }

    /** Draws src into dst as is, then again reflected about the view's centre lines. */
    private void drawReflected(Canvas canvas, Rect src, RectF dst, float sx, float sy, float cx, float cy) {
        canvas.drawBitmap(bitmap, src, dst, paint);
        reflect(canvas, src, dst, sx, sy, cx, cy);
    }

    private void reflect(Canvas canvas, Rect src, RectF dst, float sx, float sy, float cx, float cy) {
        canvas.save();
        // Scaling by -1 about cx maps x to 2*cx - x, so in a 1000-wide view dst 0..500 lands on
        // 1000..500; save and restore keep the flip from reaching later draws.
        canvas.scale(sx, sy, cx, cy);
        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }
}
