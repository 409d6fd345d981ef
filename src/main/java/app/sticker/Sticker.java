package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item on the sticker canvas ({@link ImageEditorLayout}): its content is drawn through
 * {@link #matrix}, which holds its position, scale, rotation and flip.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    /** False while the sticker is hidden, e.g. while a text sticker is being edited. */
    public boolean visible = true;
    public boolean flippedHorizontally;
    private final float[] matrixValues = new float[9];

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    /** Alpha 0..255. */
    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public void release() {
    }

    /** Corners of the unmapped content: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        if (flippedHorizontally) {
            return new float[]{w, 0, 0, 0, w, h, 0, h};
        }
        return new float[]{0, 0, w, 0, 0, h, w, h};
    }

    public float[] getMappedBoundPoints() {
        float[] dst = new float[8];
        matrix.mapPoints(dst, getBoundPoints());
        return dst;
    }

    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        RectF dst = new RectF();
        matrix.mapRect(dst, bound);
        return dst;
    }

    public PointF getMappedCenterPoint() {
        float[] pts = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /** True when the view point (x, y) lies on the sticker's (rotated) content. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return pts[0] >= 0 && pts[0] <= getWidth() && pts[1] >= 0 && pts[1] <= getHeight();
    }

    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        float sx = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skewY * skewY);
    }

    public float getCurrentAngle() {
        matrix.getValues(matrixValues);
        return (float) -Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }
}
