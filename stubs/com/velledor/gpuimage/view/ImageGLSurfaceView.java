// Stand-in for the native GPU renderer's GL preview view (com.velledor.gpuimage, native, not rebuilt).
// A plain View: it draws its image aspect-fit and is measured as the image view under it (the width it is
// given, the image's aspect, both shrunk to the height it is given), keeps the filter config and intensity
// it is given, and its "result" is a copy of the image it holds. Its image handler comes with the surface,
// i.e. once the view is attached to a window; the surface-created callback then runs. Work queued for the
// GL thread runs at once on the caller's thread, or, before the surface is there, right after it is created.
package com.velledor.gpuimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velledor.gpuimage.nativePort.CGEImageHandler;

import java.util.ArrayList;
import java.util.List;

public class ImageGLSurfaceView extends View {
    public CGEImageHandler imageHandler;
    public OnSurfaceCreatedCallback surfaceCreatedCallback;
    public DisplayMode displayMode = DisplayMode.DISPLAY_SCALE_TO_FILL;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();
    private final List<Runnable> queuedEvents = new ArrayList<>();

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageHandler == null) {
            imageHandler = new CGEImageHandler();
            if (surfaceCreatedCallback != null) {
                surfaceCreatedCallback.surfaceCreated();
            }
            for (Runnable runnable : queuedEvents) {
                runnable.run();
            }
            queuedEvents.clear();
        }
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        this.surfaceCreatedCallback = callback;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageHandler == null) {
            return;
        }
        imageHandler.initWithBitmap(bitmap);
        imageHandler.processFilters();
        requestLayout();
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        if (imageHandler != null) {
            imageHandler.setFilterWithConfig(config);
            imageHandler.processFilters();
        }
        invalidate();
    }

    public void setFilterIntensity(float intensity) {
        if (imageHandler != null) {
            imageHandler.setFilterIntensity(intensity);
        }
        invalidate();
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(imageHandler == null ? null : imageHandler.getResultBitmap());
    }

    public void queueEvent(Runnable runnable) {
        if (imageHandler == null) {
            queuedEvents.add(runnable);
        } else {
            runnable.run();
        }
    }

    public void requestRender() {
        postInvalidate();
    }

    public void flush(boolean render, Runnable runnable) {
        if (runnable != null) {
            queueEvent(runnable);
        }
        if (render) {
            requestRender();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap bitmap = imageHandler == null ? null : imageHandler.bitmap;
        if (bitmap == null || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > MeasureSpec.getSize(heightMeasureSpec)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = height * bitmap.getWidth() / bitmap.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = imageHandler == null ? null : imageHandler.bitmap;
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = displayMode == DisplayMode.DISPLAY_SCALE_TO_FILL ? getWidth() : bitmap.getWidth() * scale;
        float h = displayMode == DisplayMode.DISPLAY_SCALE_TO_FILL ? getHeight() : bitmap.getHeight() * scale;
        drawRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        canvas.drawBitmap(bitmap, null, drawRect, paint);
    }
}
