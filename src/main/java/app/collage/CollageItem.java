/*
 * Places one photo inside one cell of a collage template and draws it. The constructor builds the
 * cell outline from points and shifts it by the offsets, then relayout derives the bounds and sets
 * matrix. After that, setBitmap, rotate, scale and updateBounds change matrix in place.
 * drawPreview and drawEditable both read matrix and path, so the constructor sets both before any
 * draw can happen. When there is a mask, its shader is re-fitted to the cell on every relayout.
 */
package app.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.NinePatchDrawable;

import collage.layout.CollageLayout;

/**
 * One photo of the collage placed in one template cell. matrix maps the bitmap (0..width,
 * 0..height) to view coordinates. In preview mode the photo is clipped to the cell path (or to the
 * cell's alpha mask); in editable mode it is drawn freely with a shadow and, when selected, a frame
 * with the delete (top-left) and resize (bottom-right) handles.
 */
public final class CollageItem {

    public final Context context;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();
    public final float[] tempPoint = new float[2];
    public float width, height;
    public float iconRadius;
    public float stepX, stepY;
    public float zoomInScale = 1.1f, zoomOutScale = 0.9f;
    /** The bitmap's own rectangle, in bitmap coordinates; the handles sit on its corners. */
    public final RectF frameRect = new RectF();
    /** Bounds of the template cell, in view coordinates. */
    public final RectF cellRect = new RectF();
    /** Bounds of the padded cell path, in view coordinates. */
    public final RectF pathBounds = new RectF();
    /**
     * Integer rectangle rounded outward from cellRect (or from pathBounds after updateBounds), so
     * it covers every partly touched pixel.
     */
    public final Rect touchBounds = new Rect();
    public PointF[] points;
    public int offsetX, offsetY;
    /** The drawn cell outline (padded, in view coordinates) and the unpadded one. */
    public final Path path = new Path();
    public final Path basePath = new Path();
    public int[] doubledEdges;
    /**
     * Only the alpha of this fill matters. SRC_IN then keeps the bitmap where the path is opaque,
     * so the black itself never shows.
     */
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap and the handles when the matrix scales or turns them.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * DST_IN keeps what is already in the layer only where the mask is opaque.
     */
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * SRC_IN draws the bitmap only over pixels the layer already has, which here means inside the
     * filled path.
     */
    public final Paint srcInPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** 1: polygon cell, 3: cell cut by an alpha mask. */
    public int shapeType;
    public PointF center;
    public float[] centerPoint;
    public int index;
    public final boolean editable;
    public final Bitmap maskBitmap;
    public final Matrix maskMatrix = new Matrix();
    public BitmapShader maskShader;
    public final Bitmap deleteIcon, resizeIcon;
    public final int screenWidth;
    /**
     * While this is null, drawEditable draws no shadow.
     */
    public NinePatchDrawable shadow;

    /** A cell cut by an alpha mask (a null mask leaves a plain polygon cell). */
    public CollageItem(Context context, PointF[] points, Bitmap bitmap, int offsetX, int offsetY, Bitmap mask, boolean editable, int index, Bitmap deleteIcon, Bitmap resizeIcon, int screenWidth) {
        this(context, points, bitmap, mask, null, offsetX, offsetY, editable, index, deleteIcon, resizeIcon, screenWidth);
    }

    /** A polygon cell; doubledEdges lists the points whose padding is doubled, or null. */
    public CollageItem(Context context, PointF[] points, Bitmap bitmap, int[] doubledEdges, int offsetX, int offsetY, boolean editable, int index, Bitmap deleteIcon, Bitmap resizeIcon, int screenWidth) {
        this(context, points, bitmap, null, doubledEdges, offsetX, offsetY, editable, index, deleteIcon, resizeIcon, screenWidth);
    }

    /**
     * Both public constructors end here. Whether mask is null decides shapeType and whether a mask
     * shader exists.
     */
    private CollageItem(Context context, PointF[] points, Bitmap bitmap, Bitmap mask, int[] doubledEdges, int offsetX, int offsetY, boolean editable, int index, Bitmap deleteIcon, Bitmap resizeIcon, int screenWidth) {
        this.context = context;
        this.points = points;
        this.bitmap = bitmap;
        this.maskBitmap = mask;
        this.doubledEdges = doubledEdges;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.editable = editable;
        this.index = index;
        this.deleteIcon = deleteIcon;
        this.resizeIcon = resizeIcon;
        this.screenWidth = screenWidth;
        this.shapeType = mask != null ? 3 : 1;
        // Handles are a twentieth of the collage width across: 54 px on a 1080 px wide view.
        this.iconRadius = screenWidth / 40.0f;
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(4.0f);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The shader exists exactly when there is a mask. updateMask depends on that pairing,
        // because it only checks maskBitmap.
        if (mask != null) {
            maskShader = new BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            maskPaint.setShader(maskShader);
        }
        srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The path must be built and offset before relayout, which copies it and takes every bound
        // from it.
        buildPath();
        path.offset(offsetX, offsetY);
        // The screen width is passed as both sizes, and resetMatrix is true, so every new item
        // starts with its bitmap already placed.
        relayout(index, screenWidth, screenWidth, editable, true);
    }

    public void setShadow(NinePatchDrawable shadow) {
        this.shadow = shadow;
    }

    /** Rebuilds path from points, in template coordinates (the caller offsets it). */
    public void buildPath() {
        path.reset();
        // n points give n edges. close adds the last edge back to the first point.
        for (int i = 0; i < points.length; i++) {
            if (i == 0) {
                path.moveTo(points[i].x, points[i].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        path.close();
    }

    /**
     * Takes the current path as the cell outline and, when resetMatrix is set, places the bitmap
     * in it: centre-cropped into the cell in preview mode, fitted into the cell and shrunk by
     * CollageLayout.scale in editable mode.
     */
    public void relayout(int index, int w, int h, boolean editable, boolean resetMatrix) {
        this.index = index;
        basePath.set(path);
        // cellRect and pathBounds start out equal here. Only pathBounds is used later to place and
        // clip the bitmap.
        path.computeBounds(cellRect, true);
        pathBounds.set(cellRect);
        cellRect.roundOut(touchBounds);
        // All matrix math below uses the current bitmap's size, so it is refreshed before the
        // matrix is reset.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        frameRect.set(0.0f, 0.0f, width, height);
        // With resetMatrix false, the user's placement is kept and only the bounds and the mask
        // are refreshed.
        if (resetMatrix) {
            if (editable) {
                resetToFit();
                float scale = CollageLayout.scale;
                // The shrink pivots on the cell centre. For example, a scale of 0.8 leaves a
                // fitted 300 px wide bitmap 240 px wide, with equal margins on each side.
                matrix.postScale(scale, scale, cellRect.centerX(), cellRect.centerY());
            } else {
                resetToFill();
            }
        }
        // The mask must follow the new pathBounds, or it would stay stretched over the old cell.
        updateMask();
    }

    /**
     * Puts a new bitmap in the piece. In editable mode the piece keeps its place, turn and shown
     * width; in preview mode the new bitmap fills the cell.
     */
    public void setBitmap(Bitmap newBitmap, boolean editable) {
        float oldWidth = width;
        float oldHeight = height;
        // The old centre is mapped before width and height are overwritten, while it still matches
        // the current matrix.
        float[] oldCenter = {oldWidth / 2.0f, oldHeight / 2.0f};
        matrix.mapPoints(oldCenter);
        this.bitmap = newBitmap;
        width = newBitmap.getWidth();
        height = newBitmap.getHeight();
        frameRect.set(0.0f, 0.0f, width, height);
        if (editable) {
            // A bitmap of the same size keeps the matrix unchanged.
            if (oldWidth != width || oldHeight != height) {
                // The factor fits the new bitmap inside the old one's footprint. For example, old
                // 400x300 and new 400x400 give min(1, 0.75) = 0.75, so it is shown as 300x300 in
                // old units.
                float factor = Math.min(oldWidth / width, oldHeight / height);
                matrix.preScale(factor, factor);
                float[] newCenter = {width / 2.0f, height / 2.0f};
                matrix.mapPoints(newCenter);
                // preScale pivots on the bitmap origin, which moves the centre, so this shift puts
                // the new centre back on the old one.
                matrix.postTranslate(oldCenter[0] - newCenter[0], oldCenter[1] - newCenter[1]);
            }
        } else {
            resetToFill();
        }
    }

    /** The whole bitmap inside the cell, centred. */
    public void resetToFit() {
        // CENTER keeps the aspect ratio. For example, a 600x300 bitmap in a 300x300 cell becomes
        // 300x150, with empty bands above and below.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, width, height), pathBounds, Matrix.ScaleToFit.CENTER);
    }

    /** The bitmap covers the cell, centred, its overflow cut. */
    public void resetToFill() {
        // For example, a 300x200 cell and a 600x300 bitmap give scales 0.5 and 0.667. The larger
        // one, 0.667, shows the bitmap at 400x200, centred, with 50 px cut off at each side.
        float scale = Math.max(pathBounds.width() / width, pathBounds.height() / height);
        // The reset drops any rotation the user applied.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(pathBounds.centerX() - width * scale / 2.0f, pathBounds.centerY() - height * scale / 2.0f);
    }

    /** After a zoom inside the cell: the bitmap is refilled when it no longer covers the cell. */
    public void updateBounds() {
        RectF mapped = new RectF(0.0f, 0.0f, width, height);
        // mapRect gives the axis-aligned box of the moved bitmap, so a rotation makes this box
        // larger than the bitmap.
        matrix.mapRect(mapped);
        // For example, a 300x200 cell with the bitmap zoomed down to 280x190 fails this test and
        // is refilled.
        if (mapped.width() < pathBounds.width() || mapped.height() < pathBounds.height()) {
            resetToFill();
        }
        pathBounds.roundOut(touchBounds);
    }

    /** Stretches the mask bitmap over the padded cell. */
    public void updateMask() {
        if (maskBitmap != null) {
            // FILL stretches the mask to the cell, ignoring its aspect. The local matrix pins the
            // shader to the cell instead of the canvas origin.
            maskMatrix.setRectToRect(new RectF(0.0f, 0.0f, maskBitmap.getWidth(), maskBitmap.getHeight()), pathBounds, Matrix.ScaleToFit.FILL);
            maskShader.setLocalMatrix(maskMatrix);
        }
    }

    /**
     * The bitmap's centre in view coordinates. rotate and scale pivot on it, so the piece turns
     * and grows in place.
     */
    public float[] mappedCenter() {
        float[] c = {width / 2.0f, height / 2.0f};
        matrix.mapPoints(c);
        return c;
    }

    public void rotate(float degrees) {
        float[] c = mappedCenter();
        // postRotate applies after the existing transform, so degrees are measured in view
        // coordinates.
        matrix.postRotate(degrees, c[0], c[1]);
    }

    public void scale(float sx, float sy) {
        float[] c = mappedCenter();
        matrix.postScale(sx, sy, c[0], c[1]);
    }

    /** The matrix's uniform scale, rotation left out. */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // For a scale s turned by angle a, MSCALE_X is s·cos a and MSKEW_Y is s·sin a, so the root
        // returns s. For example, scale 2 turned 90° gives 0 and 2, so 2.
        float sx = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skewY * skewY);
    }

    /**
     * Size of the cell for padding: the square root of the cell polygon's area over the collage
     * width, times 500. A quarter cell of a square collage gives 250.
     */
    public float getArea() {
        // Shoelace formula: the modulo joins the last point back to the first.
        float sum = 0.0f;
        for (int i = 0; i < points.length; i++) {
            PointF a = points[i];
            PointF b = points[(i + 1) % points.length];
            sum += a.x * b.y - b.x * a.y;
        }
        // abs makes clockwise and counter-clockwise outlines give the same area.
        double area = Math.abs(sum) / 2.0;
        // Math.max keeps a zero screen width from dividing by zero.
        return (float) (Math.sqrt(area) * 500.0 / Math.max(1, screenWidth));
    }

    /** Moves coord towards shift by pad. */
    public static float inset(float coord, float pad, float shift) {
        // For example, coord 10, pad 4 and shift 50 give 14, coord 90 gives 86, and coord 50 stays
        // 50.
        if (coord < shift) {
            return coord + pad;
        }
        if (coord > shift) {
            return coord - pad;
        }
        return coord;
    }

    /** Editable mode: shadow, bitmap and, when selected, the frame and its two handles. */
    public void drawEditable(Canvas canvas, boolean selected) {
        canvas.save();
        // The shadow and the bitmap are drawn under the matrix, so they follow every move, turn
        // and zoom.
        canvas.concat(matrix);
        if (shadow != null) {
            Rect padding = new Rect();
            shadow.getPadding(padding);
            // The bounds grow by the nine-patch padding, so the bitmap sits inside the shadow's
            // content area and the shadow spills outside it.
            shadow.setBounds(-padding.left, -padding.top, (int) width + padding.right, (int) height + padding.bottom);
            shadow.draw(canvas);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, bitmapPaint);
        // The frame and the handles come after restore, in view coordinates, so their stroke and
        // size do not change with zoom.
        canvas.restore();
        if (selected) {
            // Corners in order top-left, top-right, bottom-right, bottom-left. Pairs 0–1 and 4–5
            // anchor the two handles.
            float[] corners = {frameRect.left, frameRect.top, frameRect.right, frameRect.top, frameRect.right, frameRect.bottom, frameRect.left, frameRect.bottom};
            matrix.mapPoints(corners);
            Path frame = new Path();
            frame.moveTo(corners[0], corners[1]);
            frame.lineTo(corners[2], corners[3]);
            frame.lineTo(corners[4], corners[5]);
            frame.lineTo(corners[6], corners[7]);
            frame.close();
            canvas.drawPath(frame, borderPaint);
            drawIcon(canvas, deleteIcon, corners[0], corners[1]);
            drawIcon(canvas, resizeIcon, corners[4], corners[5]);
        }
    }

    /**
     * A null icon is skipped. Otherwise the icon is stretched into a square 2·iconRadius wide,
     * centred on the corner.
     */
    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, null, new RectF(x - iconRadius, y - iconRadius, x + iconRadius, y + iconRadius), bitmapPaint);
        }
    }

    /**
     * Preview mode: the bitmap inside the cell path (drawn with pathPaint, so its corner effect
     * rounds the cell), cut by the mask for masked cells; the overlay cell gets a border.
     */
    public void drawPreview(Canvas canvas, int saveLayer, boolean highlighted) {
        // The layer is bounded by pathBounds, so nothing drawn here can land outside the cell's
        // box.
        int layer = canvas.saveLayer(pathBounds, null);
        canvas.drawPath(path, pathPaint);
        canvas.drawBitmap(bitmap, matrix, srcInPaint);
        if (shapeType == 3 && maskBitmap != null) {
            // Masked cells are cut a second time, by the mask's alpha, on top of the path.
            canvas.drawRect(pathBounds, maskPaint);
        }
        // Restoring the layer composites the clipped photo onto the canvas in one step.
        canvas.restoreToCount(layer);
        if (highlighted) {
            // The border is drawn after the layer is restored, so it is not clipped by the path.
            canvas.drawPath(path, borderPaint);
        }
    }
}
