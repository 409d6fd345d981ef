/*
 * Draws a picture stretched over the whole view into an offscreen layer and then trims it, either
 * with the shape sticker or by erasing along brush strokes, so only the trimmed result reaches the
 * screen. setMaskFrame defers the sticker with post. Sticker placement waits in placeSticker until
 * both the view and the sticker have a size, and onSizeChanged and onDraw retry it. Touches go to
 * moveSticker in mode 0 and to draw otherwise, and both use the shared lastX/lastY. Each finished
 * stroke is stored with its own Paint copy, so later brush changes leave it as drawn.
 */
package com.bramerel.maker.collagepro.activity.edit.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.brush.BrushDrawingView;
import app.collage.edit.SplashPostTask;

import java.util.Stack;

import sticker.MaskFramePair;

/**
 * The splash/blur overlay: the splash (colour or sharp) picture stretched over the view, above the
 * dialog's background picture. Mode 0 (shape): the picture shows only inside the mask/frame sticker
 * (renderer), which one finger moves and two fingers pinch and turn. Mode 1 (draw): the whole
 * picture shows and brush strokes (DST_OUT) erase it; strokes are kept in drawnPaths with undo/redo
 * stacks. LayoutCloseOrSplashSaveCallback composes the same layers at save.
 */
public class SplashView extends View {
    /**
     * While this is null or recycled, onDraw draws nothing, not even the sticker or strokes.
     */
    public Bitmap baseBitmap;
    /**
     * 0 sends touches to the sticker and draws it; any other value draws and erases with brush
     * strokes instead.
     */
    public int mode;
    public MaskFramePair renderer;
    /**
     * Strokes are drawn over the picture in push order in every non-zero mode; each keeps the
     * Paint it was made with.
     */
    public final Stack<BrushDrawingView.LinePath> drawnPaths = new Stack<>();
    public final Stack<BrushDrawingView.LinePath> undoStack = new Stack<>();
    /**
     * Cleared whenever a new stroke is finished.
     */
    public final Stack<BrushDrawingView.LinePath> redoStack = new Stack<>();
    /**
     * Replaced by a fresh Path on finger down and after finger up, so a stored stroke's Path is
     * never extended.
     */
    public Path drawPath = new Path();
    public final Paint drawPaint = new Paint();
    public float brushSize = 50f;
    public boolean isDrawing;
    /**
     * Cleared by a new sticker or a resize, so the next placeSticker call centres the sticker
     * again and discards earlier moves.
     */
    private boolean stickerPlaced;
    private final RectF bounds = new RectF();
    /**
     * Last finger position, shared by stroke drawing and sticker dragging.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger distance and line angle at the previous two-finger event; pinch steps are measured
     * against them.
     */
    private float lastSpan;
    private float lastAngle;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(brushSize);
        // DST_OUT clears the pixels under the stroke. Because onDraw draws inside its own layer,
        // only the picture is erased and what lies behind the view shows through.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.baseBitmap = bitmap;
        invalidate();
    }

    /**
     * Only the stroke in progress and later ones use the new width; stored strokes keep their
     * copied Paint. No redraw is requested here.
     */
    public void setBrushBitmapSize(int size) {
        this.brushSize = size;
        drawPaint.setStrokeWidth(size);
    }

    public void setCurrentSplashMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Shows pair as the shape sticker, once the view has been laid out (posted). */
    public void setMaskFrame(MaskFramePair pair) {
        post(new SplashPostTask(this, pair));
    }

    public MaskFramePair getSticker() {
        return renderer;
    }

    /** Puts the sticker centred, its longer side half the view's shorter side. */
    public void addSticker(MaskFramePair sticker, int mode) {
        this.renderer = sticker;
        sticker.enabled = true;
        stickerPlaced = false;
        placeSticker();
        invalidate();
    }

    private void placeSticker() {
        // Before layout, or while the sticker has no width, placement is put off and retried
        // later; a zero sticker width would also make the scale divide by zero.
        if (renderer == null || stickerPlaced || getWidth() == 0 || getHeight() == 0 || renderer.getWidth() == 0) {
            return;
        }
        // For a 1080x1920 view and a 400x200 sticker the scale is 540 / 400 = 1.35, giving
        // 540x270, which the next lines translate to (270, 825).
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(renderer.getWidth(), renderer.getHeight());
        renderer.matrix.reset();
        renderer.matrix.postScale(scale, scale);
        renderer.matrix.postTranslate((getWidth() - renderer.getWidth() * scale) / 2f, (getHeight() - renderer.getHeight() * scale) / 2f);
        stickerPlaced = true;
    }

    /** The shape starts centred again once the view is fitted to the picture. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stickerPlaced = false;
        placeSticker();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseBitmap == null || baseBitmap.isRecycled()) {
            return;
        }
        // Places a sticker that was added before the view had a size.
        placeSticker();
        // The picture, the sticker and the strokes are combined in this layer alone, then
        // composited as one when the layer is restored.
        int save = canvas.saveLayer(null, null);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(baseBitmap, null, bounds, null);
        if (mode == 0) {
            if (renderer != null && renderer.enabled) {
                renderer.draw(canvas);
            }
        } else {
            for (BrushDrawingView.LinePath linePath : drawnPaths) {
                canvas.drawPath(linePath.path, linePath.paint);
            }
            // The unfinished stroke is drawn last, so the erase shows while the finger moves.
            canvas.drawPath(drawPath, drawPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mode == 0 ? moveSticker(event) : draw(event);
    }

    private boolean draw(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                drawPath = new Path();
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint of the last and current points, with the last point
                // as control. From (100,100) to (120,110) the segment ends at (110,105), which
                // smooths the jagged finger samples.
                drawPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                // The Paint is copied so that later width changes do not reach strokes already
                // kept.
                BrushDrawingView.LinePath linePath = new BrushDrawingView.LinePath(drawPath, new Paint(drawPaint));
                drawnPaths.push(linePath);
                // Every finished stroke is pushed here as well, and the redo history is dropped.
                undoStack.push(linePath);
                redoStack.clear();
                drawPath = new Path();
                isDrawing = false;
                break;
            default:
                // Other actions, such as a second finger, are not consumed and do not move
                // lastX/lastY.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private boolean moveSticker(MotionEvent event) {
        if (renderer == null) {
            // Without a sticker, touches in shape mode are not consumed.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    // The starting distance and angle are recorded when the second finger lands,
                    // so the first move does not jump.
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f;
                    float cy = (event.getY(0) + event.getY(1)) / 2f;
                    // If the two fingers started on the same spot the ratio is skipped, avoiding a
                    // division by zero. Going from 200 to 300 pixels apart scales by 1.5 about the
                    // fingers' midpoint.
                    if (lastSpan > 0) {
                        renderer.matrix.postScale(span / lastSpan, span / lastSpan, cx, cy);
                    }
                    // Turns by the change in the angle of the line between the two fingers, about
                    // the same midpoint.
                    renderer.matrix.postRotate(angle - lastAngle, cx, cy);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // A single finger moves the sticker by the distance it travelled since the
                    // last event.
                    renderer.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private static float span(MotionEvent event) {
        // Distance in pixels between the first two pointers.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees, from -180 to 180, of the line from pointer 0 to pointer 1.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
