/*
 * Shows one image through a Matrix it owns. refresh scales the image to cover the view and centres
 * it, the ScaleGestureDetector zooms about the pinch focus, and single-finger moves pan it.
 * setImageBitmap and onSizeChanged both call refresh, so a new image or a new size resets the
 * user's pan and zoom. Each gesture step is post-multiplied onto imageMatrix and passed back to
 * setImageMatrix.
 */
package com.bramerel.maker.collagepro.activity.frame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The frame editor's photo view: the picked photo fills the square under the frame (centre
 * crop); the user moves it with one finger and zooms it with two. refresh() fits the current
 * image again.
 */
public class CropperView extends AppCompatImageView {
    /**
     * The only transform applied to the image; gestures add to it and refresh rebuilds it from
     * scratch.
     */
    public final Matrix imageMatrix = new Matrix();
    public float lastX;
    public float lastY;
    public final ScaleGestureDetector scaleDetector;

    public CropperView(Context context) {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with the image matrix exactly as given.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A factor of 1.1 enlarges the image by a tenth about the point between the
                // fingers, so that point stays under them.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        refresh();
    }

    /**
     * Centre-crops the image into the view.
     */
    public void refresh() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        // Before layout, or for drawables with no intrinsic size, nothing is fitted; onSizeChanged
        // calls refresh again once a size exists.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes the image cover the view. A 2000x1000 image in a 1000x1000 view
        // gets max(0.5, 1) = 1 and is shifted by (-500, 0), so 500 pixels are cut from each side.
        float scale = Math.max(vw / dw, vh / dh);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch running. The last position is updated
                // either way, so the first drag after a pinch does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Every event is consumed so that the rest of the gesture keeps coming here.
        return true;
    }
}
