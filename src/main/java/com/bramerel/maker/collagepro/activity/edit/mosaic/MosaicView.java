/*
 * Shows a bitmap stretched over the view and records finger strokes over it as smoothed paths.
 * Each finished stroke stores a copy of the paint in use, so later changes to brush size, mosaic
 * type or restore mode leave earlier strokes as drawn. setMosaicItem switches mosaicPaint between
 * erasing (DST_OUT with a blur edge) and painting a tiled pattern; restoreMode swaps in
 * restorePaint for new strokes. Every finished stroke goes onto both drawnPaths and undoPaths, and
 * a new stroke clears redoPaths.
 */
package com.bramerel.maker.collagepro.activity.edit.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.brush.BrushDrawingView;

import java.util.Stack;

/**
 * The mosaic brush surface: shows the source bitmap stretched over the view, with the user's
 * strokes on top. Blur and pixelate strokes erase the source (DST_OUT) so the mosaic layer under
 * the view shows through; pattern and texture strokes paint the pattern tiled. Each finished stroke
 * keeps its own paint in drawnPaths and undoPaths; undo/redo move them (see MosaicFragment).
 */
public class MosaicView extends View {
    public Bitmap bitmap;
    public final Stack<BrushDrawingView.LinePath> drawnPaths = new Stack<>();
    public final Stack<BrushDrawingView.LinePath> undoPaths = new Stack<>();
    public final Stack<BrushDrawingView.LinePath> redoPaths = new Stack<>();
    public Path currentPath = new Path();
    public final Paint mosaicPaint = new Paint();
    public final Paint restorePaint = new Paint();
    public boolean restoreMode;
    public float brushSize = 50f;
    public MosaicAdapter.MosaicItem mosaicItem;
    private final RectF bounds = new RectF();
    private float lastX;
    private float lastY;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software rendering is used because BlurMaskFilter is not supported with hardware
        // acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    private void initPaints() {
        for (Paint paint : new Paint[]{mosaicPaint, restorePaint}) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(brushSize);
        }
        // This starting setup matches the non-pattern branch of setMosaicItem, so strokes erase
        // before any item is chosen.
        mosaicPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        mosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBrushBitmapSize(int size) {
        this.brushSize = size;
        // Only the live paints change; finished strokes keep the width of their copied paint.
        mosaicPaint.setStrokeWidth(size);
        restorePaint.setStrokeWidth(size);
    }

    /**
     * Type 1 (blur) and 2 (pixelate) erase to the mosaic layer; type 3 paints the pattern
     * drawable patternRes, tiled.
     */
    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        this.mosaicItem = item;
        // A type 3 item with patternRes 0 falls to the erase branch. If the pattern fails to
        // decode, the shader is cleared and strokes draw with the paint's own colour.
        if (item.type == 3 && item.patternRes != 0) {
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), item.patternRes);
            mosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            mosaicPaint.setMaskFilter(null);
            mosaicPaint.setShader(pattern == null ? null : new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            mosaicPaint.setShader(null);
            mosaicPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
            mosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
    }

    private Paint strokePaint() {
        return restoreMode ? restorePaint : mosaicPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into a separate layer limits DST_OUT to this view's bitmap and strokes, so
        // erased areas become transparent in the view instead of clearing the window behind it.
        int save = canvas.saveLayer(null, null);
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            // The bitmap is scaled to the full view size, ignoring its aspect ratio.
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
        for (BrushDrawingView.LinePath linePath : drawnPaths) {
            canvas.drawPath(linePath.path, linePath.paint);
        }
        canvas.drawPath(currentPath, strokePaint());
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint between the previous and the current touch, using the
                // previous point as the control point, which smooths the line.
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(x, y);
                // The paint is copied so this stroke keeps its look whatever the live paints
                // become.
                BrushDrawingView.LinePath linePath = new BrushDrawingView.LinePath(currentPath, new Paint(strokePaint()));
                drawnPaths.push(linePath);
                undoPaths.push(linePath);
                redoPaths.clear();
                currentPath = new Path();
                break;
            default:
                // Other actions, cancel included, are not handled: the path in progress is neither
                // stored nor cleared and stays drawn until the next down replaces it.
                return false;
        }
        invalidate();
        return true;
    }
}
