/*
 * Stacks three layers in one RelativeLayout: an image view, a GL surface view that renders the
 * filtered bitmap, and a brush view, with the GL and brush layers pinned to the image view's top
 * and bottom. Each setImageSource variant pushes a bitmap to both the image and GL layers,
 * deferring the GL hand-off until its surface exists. The main variant also records the first
 * bitmap as original, appends to history when enabled, and resizes the layers after layout. A
 * circle-marker mode takes over touch handling and draws a ring over the children, and filtered
 * output is read back asynchronously through queryResultBitmap.
 */
package com.bramerel.maker.collagepro.activity.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.brush.AdjustableImageView;
import app.brush.BitmapCallback;
import app.brush.BrushDrawingView;
import app.callback.FitImageRunnable;

import com.velledor.gpuimage.view.ImageGLSurfaceView;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import java.util.ArrayList;

import app.sticker.ImageEditorLayout;

/**
 * Main view of the photo editor.
 * It stacks the image view, the GL surface view and the brush drawing view,
 * and is responsible for managing the photo source.
 */
public class PhotoEditorView extends ImageEditorLayout {
    // source container
    public Bitmap currentBitmap;
    /**
     * Set by the first setImageSource call only; later calls leave it unchanged.
     */
    public Bitmap originalBitmap;
    public EditorHost host;
    /**
     * Bitmaps appended by setImageSource while historyEnabled is true; historyIndex points at the
     * newest entry and stays -1 while nothing has been added.
     */
    public final ArrayList history = new ArrayList<>();
    public int historyIndex = -1;
    public boolean historyEnabled = false;
    public AdjustableImageView imageView;
    public BrushDrawingView brushDrawingView;
    public ImageGLSurfaceView glSurfaceView;
    public boolean drawCirclePoint;
    public int circleRadius;
    /**
     * Both stay -1 until the first touch in circle mode, and dispatchDraw checks circleX so no
     * ring is drawn before then.
     */
    public float circleX = -1;
    public float circleY = -1;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface EditorHost {
    }

    public void setHistoryEnabled(boolean historyEnabled) {
        this.historyEnabled = historyEnabled;
    }

    /** A preview takes no sticker edits. */
    public void setEditable(boolean editable) {
        setLocked(!editable);
    }

    /** Readies the view as a filter preview: no history, no brush layer, the GL layer shown. */
    public void initPreview() {
        this.historyEnabled = false;
        this.brushDrawingView.setVisibility(GONE);
        this.glSurfaceView.setVisibility(VISIBLE);
    }

    /** While on, a touch places the circle marker (radius circleRadius) instead of moving stickers. */
    public void setDrawCirclePoint(boolean drawCirclePoint) {
        this.drawCirclePoint = drawCirclePoint;
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In circle mode every event of a gesture (down, move, up) moves the marker to the finger
        // and is consumed, so stickers cannot be dragged meanwhile.
        if (!drawCirclePoint) {
            return super.onTouchEvent(event);
        }
        circleX = event.getX();
        circleY = event.getY();
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true in circle mode takes each gesture away from the child layers and routes
        // it to onTouchEvent above.
        return drawCirclePoint || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the 3px white ring lands on top of the image, GL and brush
        // layers.
        super.dispatchDraw(canvas);
        if (drawCirclePoint && circleX >= 0) {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(3);
            circlePaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        }
    }

    /**
     * Like setImageSource but with no history entry and no originalBitmap update; when the size
     * differs from the previous bitmap it posts a FitImageRunnable on the editor view to refit.
     * currentBitmap must already be set, and host must be an EditImageActivityOld for the cast to
     * succeed.
     */
    public void setImageSourceUndoRedo(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
        // A null image handler means the GL surface is not ready yet, so the bitmap is handed over
        // in the surfaceCreated callback instead.
        if (this.glSurfaceView.getImageHandler() != null) {
            this.glSurfaceView.setImageBitmap(bitmap);
        } else {
            this.glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public void surfaceCreated() {
                    glSurfaceView.setImageBitmap(bitmap);
                }
            });
        }
        Bitmap oldBitmap = this.currentBitmap;
        this.currentBitmap = bitmap;

        // size changed: let the activity refit the editor to the new bitmap
        if (oldBitmap.getWidth() != bitmap.getWidth() || bitmap.getHeight() != oldBitmap.getHeight()) {
            EditImageActivityOld activity = (EditImageActivityOld) this.host;
            if (activity.photoEditorView.getCurrentBitmap() != null) {
                Bitmap editorBitmap = activity.photoEditorView.getCurrentBitmap();
                activity.photoEditorView.post(new FitImageRunnable(activity, editorBitmap));
            }
        }
    }


    /**
     * The callback runs later, once the GL view produces its bitmap; if the GL layer is not
     * visible the request is dropped and the callback is never called.
     */
    public final void queryResultBitmap(BitmapCallback callback) {
        if (glSurfaceView.getVisibility() == View.VISIBLE) {
            glSurfaceView.getResultBitmap(new BitmapResultCallback(callback));
        }
    }


    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initialize image view
        this.imageView = new AdjustableImageView(getContext());
        // Ids 1 to 3 let the RelativeLayout rules below align the GL and brush layers to the image
        // view.
        this.imageView.setId(1);
        this.imageView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // brush drawing view
        this.brushDrawingView = new BrushDrawingView(getContext());
        this.brushDrawingView.setVisibility(GONE);
        this.brushDrawingView.setId(2);
        RelativeLayout.LayoutParams brushLayoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        brushLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Tying top and bottom to the image view keeps the brush layer the same height as the
        // displayed picture.
        brushLayoutParam.addRule(RelativeLayout.ALIGN_TOP, this.imageView.getId());
        brushLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, this.imageView.getId());

        //initialize gl view
        this.glSurfaceView = new ImageGLSurfaceView(getContext(), attrs);
        this.glSurfaceView.setId(3);
        this.glSurfaceView.setVisibility(VISIBLE);
        this.glSurfaceView.setAlpha(1);
        this.glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);

        RelativeLayout.LayoutParams glLayoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        glLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        glLayoutParam.addRule(RelativeLayout.ALIGN_TOP, this.imageView.getId());
        glLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, this.imageView.getId());

        // add to main container
        this.addView(this.imageView, layoutParams);
        this.addView(glSurfaceView, glLayoutParam);
        this.addView(this.brushDrawingView, brushLayoutParam);


        this.setDrawingCacheEnabled(true);
    }

    public ImageView getImageSource() {
        return imageView;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public void setImageSource(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
        if (this.glSurfaceView.getImageHandler() != null) {
            this.glSurfaceView.setImageBitmap(bitmap);
        } else {
            this.glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public void surfaceCreated() {
                    glSurfaceView.setImageBitmap(bitmap);
                }
            });
        }
        if (this.originalBitmap == null) {
            originalBitmap = bitmap;
        }
        this.currentBitmap = bitmap;

        if (this.historyEnabled) {
            this.history.add(bitmap);
            this.historyIndex = this.history.size() - 1;
        }
        // Posted so the view has been laid out and getWidth/getHeight hold real sizes, then it
        // picks the side that fits. For example, in a 1080x1920 view a 2000x1000 bitmap gives
        // 1080*1000/2000 = 540 ≤ 1920, so it takes full width with wrapped height. A 1000x3000
        // bitmap gives 3240 > 1920, so the width is 1920*1000/3000 = 640 at full height.
        this.imageView.post(new Runnable() {
            @Override
            public void run() {
                PhotoEditorView p = PhotoEditorView.this;

                int viewWidth = p.getWidth();
                int viewHeight = p.getHeight();


                int bmwidth = bitmap.getWidth();
                int bmheight = bitmap.getHeight();

                RelativeLayout.LayoutParams param = null;
                int heightAtViewWidth = viewWidth * bmheight / bmwidth;


                if (heightAtViewWidth <= viewHeight) {
                    param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    int w = (int) ((float) viewHeight * bmwidth / bmheight);
                    param = new RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);

                }
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The same params go to both layers so the GL output covers exactly the image
                // view's box.
                p.imageView.setLayoutParams(param);
                p.glSurfaceView.setLayoutParams(param);
            }
        });
    }

    /**
     * Swaps the displayed bitmap on both layers only; currentBitmap, originalBitmap, history and
     * the layer sizes are left as they were.
     */
    public void setImageSourceSkin(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
        if (this.glSurfaceView.getImageHandler() != null) {
            this.glSurfaceView.setImageBitmap(bitmap);
        } else {
            this.glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public void surfaceCreated() {
                    glSurfaceView.setImageBitmap(bitmap);
                }
            });
        }

    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    /**
     * The filter config string is passed straight to the GL view, which also receives the
     * intensity set below.
     */
    public void setFilterEffect(String filterName) {
        this.glSurfaceView.setFilterWithConfig(filterName);
    }

    public void setFilterIntensity(float intensity) {
        this.glSurfaceView.setFilterIntensity(intensity);
    }

}
