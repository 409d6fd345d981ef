// Stand-in for an unserved view library class (see the class comment below).
package com.velledor.views.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the unserved crop view library class com.velledor.views.simplecropview.SimpleCropImageView.
 * A small working replacement with only the members the app calls: it shows a bitmap with a crop
 * frame of a chosen aspect ratio (or free), flips (flipSign = horizontal scale sign, then
 * rebuildImage()), rotates by 90 degrees (rotate90()), lets the frame be dragged, and really crops
 * (getCroppedBitmap()).
 */
public class SimpleCropImageView extends View {
    /** Horizontal scale sign of the shown image: 1 = as given, -1 = mirrored. Applied by rebuildImage(). */
    public float flipSign = 1f;
    /** Rotation of the shown image in degrees, a multiple of 90. Applied by rebuildImage(). */
    public int rotation;
    public Bitmap sourceBitmap;
    /** The source after rotation and flip; the crop frame is kept in its pixel coordinates. */
    public Bitmap workBitmap;
    /** Crop frame in workBitmap pixels. */
    public final RectF frame = new RectF();
    /** Aspect ratio of the frame (width, height); 0 means free (the whole image). */
    public int ratioX;
    public int ratioY;
    private final Matrix viewMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float lastX;
    private float lastY;

    public SimpleCropImageView(Context context) {
        this(context, null);
    }

    public SimpleCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x88000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.rotation = 0;
        this.flipSign = 1f;
        rebuildImage();
    }

    /** Sets the frame's aspect ratio, e.g. (1, 1) for a square; (0, 0) for free. */
    public void setCustomRatio(int x, int y) {
        this.ratioX = x;
        this.ratioY = y;
        resetFrame();
        invalidate();
    }

    /** Rotates the image by 90 degrees clockwise. */
    public void rotate90() {
        rotation = (rotation + 90) % 360;
        rebuildImage();
        invalidate();
    }

    /** Rebuilds the shown image from the source with the current rotation and flip. */
    public void rebuildImage() {
        if (sourceBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(flipSign, 1f);
        matrix.postRotate(rotation);
        workBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        resetFrame();
    }

    private void resetFrame() {
        if (workBitmap == null) {
            return;
        }
        float w = workBitmap.getWidth();
        float h = workBitmap.getHeight();
        if (ratioX <= 0 || ratioY <= 0) {
            frame.set(0, 0, w, h);
            return;
        }
        float fw = w;
        float fh = w * ratioY / ratioX;
        if (fh > h) {
            fh = h;
            fw = h * ratioX / ratioY;
        }
        float left = (w - fw) / 2f;
        float top = (h - fh) / 2f;
        frame.set(left, top, left + fw, top + fh);
    }

    /** The part of the shown (rotated, flipped) image inside the crop frame, as a new bitmap. */
    public Bitmap getCroppedBitmap() {
        if (workBitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(workBitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(workBitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(workBitmap, left, top, width, height);
    }

    private float fitScale() {
        if (workBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / workBitmap.getWidth(), (float) getHeight() / workBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (workBitmap == null) {
            return;
        }
        float scale = fitScale();
        float dx = (getWidth() - workBitmap.getWidth() * scale) / 2f;
        float dy = (getHeight() - workBitmap.getHeight() * scale) / 2f;
        viewMatrix.setScale(scale, scale);
        viewMatrix.postTranslate(dx, dy);
        canvas.drawBitmap(workBitmap, viewMatrix, null);
        RectF shown = new RectF();
        viewMatrix.mapRect(shown, frame);
        canvas.drawRect(shown, framePaint);
    }

    /** Dragging moves the crop frame inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (workBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = fitScale();
                float ddx = (event.getX() - lastX) / scale;
                float ddy = (event.getY() - lastY) / scale;
                ddx = Math.max(-frame.left, Math.min(workBitmap.getWidth() - frame.right, ddx));
                ddy = Math.max(-frame.top, Math.min(workBitmap.getHeight() - frame.bottom, ddy));
                frame.offset(ddx, ddy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
