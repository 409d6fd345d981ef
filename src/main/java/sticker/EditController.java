/*
 * Draws one bitmap through a public Matrix and edits that matrix from touches. A down on a corner
 * icon deletes, flips, brings to front or starts a zoom-rotate, and a down on the bitmap selects
 * it and starts a move. Later moves rebuild the matrix from the copy saved at the down. Corner
 * positions come from mapping the bitmap's corners through the matrix, so the frame, the icons and
 * the hit tests follow any rotation or flip. inEdit gates both the frame drawing and the icon
 * hits.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.R;

/**
 * A bitmap sticker as a view of its own (free-style and frame screens): one view per sticker,
 * stacked in a container. In edit mode it shows a frame with a delete icon (left-top), a flip
 * icon (right-top), a scale / rotate icon (right-bottom) and, when made with
 * {@code withFrontIcon}, a bring-to-front icon (left-bottom). Touches outside its bitmap and
 * icons fall through to the views below.
 */
public class EditController extends View {
    /**
     * Gesture mode is set on ACTION_DOWN and read by ACTION_MOVE; UP and CANCEL reset it to
     * MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ZOOM = 2;

    public Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates; every draw, hit test and gesture goes through it.
     */
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    public Listener operationListener;
    /**
     * Size of the area setBitmap centres the sticker in; 0 or less falls back to the bitmap's own
     * size.
     */
    public final int areaWidth;
    public final int areaHeight;
    public final boolean withFrontIcon;

    private final Drawable deleteIcon;
    private final Drawable flipIcon;
    private final Drawable zoomIcon;
    private final Drawable frontIcon;
    /**
     * Half the drawn size of each icon, 14 dp; hit tests accept 1.5 times this.
     */
    private final float iconRadius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The matrix as it was at ACTION_DOWN; moves rebuild from it so offsets never accumulate.
     */
    private final Matrix downMatrix = new Matrix();
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    /**
     * Sticker centre captured at the down on the zoom icon; both zoom and rotation pivot on it.
     */
    private float centerX;
    private float centerY;
    /**
     * Finger distance and angle in degrees from that centre at the down; each move compares
     * against them.
     */
    private float downDistance;
    private float downAngle;

    /** Sticker actions reported to the screen. */
    public interface Listener {
        /** The delete icon was tapped. */
        void onDelete();

        /** The sticker was touched and should become the one in edit mode. */
        void onSelect(EditController editController);

        /** The bring-to-front icon was tapped: the screen re-adds the view on top. */
        void onDeselect(EditController editController);
    }

    public EditController(Context context, int areaWidth, int areaHeight, boolean withFrontIcon) {
        super(context);
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.withFrontIcon = withFrontIcon;
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.puzzle_sticker_ic_close_white);
        flipIcon = ContextCompat.getDrawable(context, R.drawable.puzzle_sticker_ic_flip_white);
        zoomIcon = ContextCompat.getDrawable(context, R.drawable.puzzle_sticker_ic_scale_white);
        frontIcon = ContextCompat.getDrawable(context, R.drawable.puzzle_sticker_ic_center_white);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14f * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * density);
    }

    /** Shows the bitmap centred in the sticker area, at most half the area's smaller side. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        if (bitmap == null) {
            return;
        }
        int w = areaWidth > 0 ? areaWidth : bitmap.getWidth();
        int h = areaHeight > 0 ? areaHeight : bitmap.getHeight();
        // Example: area 1000x800 and bitmap 600x400 give 800/2/600 ≈ 0.667, so the bitmap is shown
        // 400x267. A 100x50 bitmap gives 4, which is capped at 1. max(1, …) keeps an empty bitmap
        // from dividing by zero.
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight())));
        matrix.postScale(scale, scale);
        // Translating after scaling centres it: (1000 − 400)/2 = 300 and (800 − 267)/2 ≈ 267.
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(Listener listener) {
        this.operationListener = listener;
    }

    /** Corners of the bitmap on screen: left-top, right-top, left-bottom, right-bottom. */
    public float[] getCorners() {
        // Needs a non-null bitmap; onDraw and onTouchEvent check for one before calling this.
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Indices 0–1 are left-top, 2–3 right-top, 4–5 left-bottom and 6–7 right-bottom, as the
        // drawing and touch code read them.
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] p = getCorners();
        // The frame runs left-top, right-top, right-bottom, left-bottom and back, so the outline
        // follows any rotation.
        canvas.drawLine(p[0], p[1], p[2], p[3], framePaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], framePaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], framePaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], framePaint);
        drawIcon(canvas, deleteIcon, p[0], p[1]);
        drawIcon(canvas, flipIcon, p[2], p[3]);
        drawIcon(canvas, zoomIcon, p[6], p[7]);
        if (withFrontIcon) {
            drawIcon(canvas, frontIcon, p[4], p[5]);
        }
    }

    private void drawIcon(Canvas canvas, Drawable icon, float x, float y) {
        if (icon == null) {
            return;
        }
        icon.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
        icon.draw(canvas);
    }

    private boolean onIcon(float x, float y, float ix, float iy) {
        float dx = x - ix;
        float dy = y - iy;
        // The squared compare avoids a sqrt; 2.25 is 1.5 squared, so a 14 dp icon answers to
        // touches within 21 dp.
        return dx * dx + dy * dy <= iconRadius * iconRadius * 2.25f;
    }

    /** True when the view point lies on the (turned, scaled) bitmap. */
    public boolean isInBitmap(float x, float y) {
        if (bitmap == null) {
            return false;
        }
        // Inverting maps the touch back into bitmap pixels, so the box test works even when the
        // sticker is rotated or flipped; a matrix that can't be inverted (zero scale) counts as a
        // miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return pts[0] >= 0 && pts[0] <= bitmap.getWidth() && pts[1] >= 0 && pts[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = getCorners();
                // Icons are tested before the bitmap and in this order, so where an icon overlaps
                // the bitmap the icon wins.
                if (inEdit && onIcon(x, y, p[0], p[1])) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (inEdit && onIcon(x, y, p[2], p[3])) {
                    // The midpoint of the left-top/right-bottom diagonal is the centre even after
                    // rotation; mirroring about it keeps the sticker in place.
                    float cx = (p[0] + p[6]) / 2f;
                    float cy = (p[1] + p[7]) / 2f;
                    matrix.postScale(-1f, 1f, cx, cy);
                    invalidate();
                    return true;
                }
                if (inEdit && withFrontIcon && onIcon(x, y, p[4], p[5])) {
                    if (operationListener != null) {
                        operationListener.onDeselect(this);
                    }
                    return true;
                }
                // Saved before the zoom and move branches, because both build on it.
                downMatrix.set(matrix);
                downX = x;
                downY = y;
                if (inEdit && onIcon(x, y, p[6], p[7])) {
                    centerX = (p[0] + p[6]) / 2f;
                    centerY = (p[1] + p[7]) / 2f;
                    downDistance = (float) Math.hypot(x - centerX, y - centerY);
                    downAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    mode = MODE_ZOOM;
                    // Zoom needs inEdit and does not call onSelect; it works only on the sticker
                    // already being edited.
                    return true;
                }
                if (isInBitmap(x, y)) {
                    if (operationListener != null) {
                        operationListener.onSelect(this);
                    }
                    mode = MODE_MOVE;
                    return true;
                }
                // Returning false lets the touch reach the views below, and this view gets no more
                // of the gesture.
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    // Each move restarts from the down matrix plus the total offset, so no
                    // rounding error builds up.
                    matrix.set(downMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    invalidate();
                } else if (mode == MODE_ZOOM) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    // Example: a down 100 px from the centre and a finger now 150 px away give
                    // scale 1.5; going from 45° to 135° turns the sticker 90°. A zero down
                    // distance keeps the scale at 1.
                    float scale = downDistance == 0 ? 1f : distance / downDistance;
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, centerX, centerY);
                    // Scaling comes before rotating, both about the same pivot. A jump across
                    // ±180° in atan2 gives, say, −340°, which is the same turn as +20°.
                    matrix.postRotate(angle - downAngle, centerX, centerY);
                    invalidate();
                }
                // Moves are consumed even in MODE_NONE, for example after a down on the flip icon.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }
}
