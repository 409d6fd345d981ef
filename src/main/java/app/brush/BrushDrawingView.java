/*
 * Touch builds the strokes: ACTION_DOWN starts a path or the first stamp, and moves extend it. UP
 * or CANCEL close the stroke and push its elements as one group on undoStack, clearing redoStack.
 * onDraw clears the offscreen bitmap made in onSizeChanged, replays drawnPaths onto it, and copies
 * it to the screen. Each path keeps a copy of drawPaint from when it began, so later size or
 * colour changes leave earlier strokes alone.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import brush.MagicBrush;

/**
 * Transparent layer over the photo that records finger strokes. Each stroke is one group on undoStack;
 * drawnPaths holds every path or magic-brush stamp that is drawn, in order. Draw modes: 1 paint, 2 and 4
 * erase (the stroke clears what is under it), 3 magic brush (bitmaps stamped along the stroke).
 */
public class BrushDrawingView extends View {
    public final Stack<List<LinePath>> undoStack = new Stack<>();
    public final Stack<List<LinePath>> redoStack = new Stack<>();
    /**
     * Every element in draw order; onDraw replays it all, so its order decides which erase clears
     * which paint.
     */
    public final Stack<LinePath> drawnPaths = new Stack<>();
    public BrushViewChangeListener brushViewChangeListener;
    /**
     * While false, onTouchEvent consumes nothing, so touches reach the views below.
     */
    public boolean brushDrawingMode;
    public boolean eraserMode;
    /**
     * setDrawMode keeps eraserMode and drawPaint in step with this value; assigning the field
     * directly would not.
     */
    public int drawMode = 1;
    public float brushSize = 25.0f;
    public float eraserSize = 50.0f;
    public int brushColor = Color.BLACK;
    /**
     * A template paint; each new stroke takes a copy, so changes here affect only later strokes.
     */
    public final Paint drawPaint = new Paint();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect drawRect = new Rect();
    public Canvas drawCanvas;
    /**
     * An offscreen layer the size of the view; it stays null until the first non-zero size.
     */
    public Bitmap canvasBitmap;
    public MagicBrush currentMagicBrush;
    private Path currentPath;
    private List<LinePath> currentStroke;
    private float lastX;
    private float lastY;
    /**
     * Passed to getBitmap and never reset, so it keeps growing across strokes.
     */
    private int stampIndex;

    /** One drawn element: a stroke path with its paint, or (bitmapItem set) a magic-brush stamp. */
    public static class LinePath {
        public final Path path;
        public final Paint paint;
        public BitmapItem bitmapItem;

        public LinePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /** A bitmap drawn into the rect left, top, right, bottom. */
    public static class BitmapItem {
        public final Bitmap bitmap;
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public BitmapItem(Bitmap bitmap, int left, int top, int right, int bottom) {
            this.bitmap = bitmap;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public BrushDrawingView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // Applies mode 1 so drawPaint has the brush width and colour from the start.
        setDrawMode(1);
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.brushViewChangeListener = listener;
    }

    /** Turns finger drawing on or off; the layer is shown while drawing is on. */
    public void setBrushDrawingMode(boolean enabled) {
        this.brushDrawingMode = enabled;
        // Turning drawing off leaves visibility and strokes as they are.
        if (enabled) {
            setVisibility(View.VISIBLE);
            setDrawMode(drawMode);
        }
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
        // Re-applies the mode so drawPaint picks up the new size; strokes already drawn keep their
        // own copies.
        setDrawMode(drawMode);
    }

    public void setBrushEraserSize(float size) {
        this.eraserSize = size;
        setDrawMode(drawMode);
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
        setDrawMode(drawMode);
    }

    public void setCurrentMagicBrush(MagicBrush magicBrush) {
        this.currentMagicBrush = magicBrush;
    }

    public void setDrawMode(int mode) {
        this.drawMode = mode;
        // Modes 2 and 4 both erase; any other value paints with brushColor.
        this.eraserMode = mode == 2 || mode == 4;
        drawPaint.setStrokeWidth(eraserMode ? eraserSize : brushSize);
        drawPaint.setColor(eraserMode ? Color.TRANSPARENT : brushColor);
        // CLEAR makes a stroke wipe pixels of the offscreen layer instead of painting; null
        // restores normal drawing.
        drawPaint.setXfermode(eraserMode ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap for each size change; strokes are replayed from drawnPaths, so none are
        // lost, but their coordinates are not rescaled.
        if (w > 0 && h > 0) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(canvasBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout there is no layer to draw on.
        if (drawCanvas == null) {
            return;
        }
        // Everything is replayed, so undone strokes vanish and erase strokes clear only what lies under them.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (LinePath linePath : drawnPaths) {
            if (linePath.bitmapItem != null) {
                BitmapItem item = linePath.bitmapItem;
                drawRect.set(item.left, item.top, item.right, item.bottom);
                drawCanvas.drawBitmap(item.bitmap, null, drawRect, bitmapPaint);
            } else {
                drawCanvas.drawPath(linePath.path, linePath.paint);
            }
        }
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new ArrayList<>();
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // Mode 3 with no brush set falls back to a plain path stroke painted with
                // brushColor.
                if (drawMode == 3 && currentMagicBrush != null) {
                    stamp(x, y);
                } else {
                    // The path object is shared, so its later curve segments show on each redraw.
                    LinePath linePath = new LinePath(currentPath, new Paint(drawPaint));
                    drawnPaths.push(linePath);
                    currentStroke.add(linePath);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke started, e.g. drawing enabled mid-gesture, is ignored.
                if (currentStroke == null) {
                    return false;
                }
                if (drawMode == 3 && currentMagicBrush != null) {
                    // Stamps only once the finger has moved a brush size away, e.g. a size of 25
                    // gives a stamp about every 25 px.
                    if (Math.hypot(x - lastX, y - lastY) >= brushSize) {
                        stamp(x, y);
                        lastX = x;
                        lastY = y;
                    }
                } else {
                    // Curves to the midpoint with the last point as control, smoothing between
                    // touch samples; last (0,0) and now (10,20) end at (5,10).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke == null) {
                    return false;
                }
                if (drawMode != 3 || currentMagicBrush == null) {
                    // Closes the curve at the final touch point, since the last quad stopped at a
                    // midpoint.
                    currentPath.lineTo(x, y);
                }
                // A magic stroke whose brush returned no bitmap leaves the group empty, so nothing
                // is pushed and redoStack survives.
                if (!currentStroke.isEmpty()) {
                    undoStack.push(currentStroke);
                    redoStack.clear();
                    if (brushViewChangeListener != null) {
                        brushViewChangeListener.onBrushAdded(this);
                    }
                }
                currentStroke = null;
                break;
            default:
                return false;
        }
        // Redraws after every handled event so the stroke grows live.
        invalidate();
        return true;
    }

    private void stamp(float x, float y) {
        Bitmap bitmap = currentMagicBrush.getBitmap(getContext(), stampIndex++);
        if (bitmap == null) {
            return;
        }
        // A stamp is a square of brushSize centred on the touch, e.g. size 25 at (100,100) spans
        // 88..112.
        int half = (int) (brushSize / 2);
        // Has no path or paint; onDraw checks bitmapItem first, so neither is read.
        LinePath linePath = new LinePath(null, null);
        linePath.bitmapItem = new BitmapItem(bitmap, (int) x - half, (int) y - half, (int) x + half, (int) y + half);
        drawnPaths.push(linePath);
        currentStroke.add(linePath);
    }
}
