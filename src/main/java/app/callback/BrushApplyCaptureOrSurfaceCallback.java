package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velledor.gpuimage.view.ImageGLSurfaceView;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

import java.io.IOException;

import app.ads2.NativeAdManager;
import app.brush.BrushDrawingView;
import app.beauty.BeautyFragment;
import app.beauty.BitmapSetRunnable;
import app.puzzle.tools.ToolType;

/**
 * Shared callback where kind selects the dismiss behaviour. surfaceCreated always treats target as
 * a BitmapSetRunnable.
 */
public final class BrushApplyCaptureOrSurfaceCallback implements NativeAdManager.AdDismissCallback, ImageGLSurfaceView.OnSurfaceCreatedCallback {

    public final int kind;
    public final Object target;

    public BrushApplyCaptureOrSurfaceCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss() {
        // kind 0 needs an EditImageActivityOld target, and any other kind needs a MainNewActivity.
        switch (this.kind) {
            case 0: {
                EditImageActivityOld editImageActivityOld = (EditImageActivityOld) this.target;

                editImageActivityOld.brushController.setBrushDrawingMode(false);
                editImageActivityOld.slideDown(editImageActivityOld.brushLayout);
                editImageActivityOld.slideUp(editImageActivityOld.toolsLayout);
                PhotoEditorView photoEditorView = editImageActivityOld.photoEditorView;
                BrushDrawingView photoEditor = editImageActivityOld.brushController.brushView;
                Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                int width = photoEditor.getWidth();
                int height = photoEditor.getHeight();
                // The output takes the drawing view's size, and the photo is stretched to fill it
                // so stroke coordinates line up. For example, a 1080x1920 view gives a 1080x1920
                // result whatever the photo's own size.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(currentBitmap, (Rect) null, new RectF(0.0f, 0.0f, width, height), (Paint) null);
                // Strokes go into an offscreen layer that restoreToCount composites back onto the
                // photo.
                final int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null, Canvas.ALL_SAVE_FLAG);
                // Draws the brush strokes onto the current photo.
                for (BrushDrawingView.LinePath drawItem : photoEditor.drawnPaths) {
                    BrushDrawingView.BitmapItem bitmapItem = drawItem.bitmapItem;
                    // A bitmap item is drawn in preference to a path. Items holding neither are
                    // skipped.
                    if (bitmapItem != null) {
                        int left = bitmapItem.left;
                        int top = bitmapItem.top;
                        Rect rect = photoEditor.drawRect;
                        rect.set(left, top, bitmapItem.right, bitmapItem.bottom);
                        canvas.drawBitmap(drawItem.bitmapItem.bitmap, (Rect) null, rect, photoEditor.bitmapPaint);
                    } else {
                        BrushDrawingView.LinePath pathItem = drawItem;
                        if (pathItem != null) {
                            canvas.drawPath(pathItem.path, pathItem.paint);
                        }
                    }
                }
                canvas.restoreToCount(saveLayer);
                // The flattened image is set before clearDrawing, so the strokes survive the
                // clear.
                photoEditorView.setImageSource(createBitmap);
                editImageActivityOld.brushController.clearAll();
                editImageActivityOld.currentTool = ToolType.NONE;
                editImageActivityOld.refreshControls();
                break;
            }
            default: {
                MainNewActivity mainNewActivity = (MainNewActivity) this.target;
                try {
                    // If building the intent throws IOException or no app handles it, nothing is
                    // launched and the screen stays as it is.
                    Intent intent = mainNewActivity.captureHelper.createCaptureIntent();

                    mainNewActivity.editLauncher.launch(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                }
                return;
            }
        }
    }

    @Override
    public final void surfaceCreated() {
        BitmapSetRunnable editBackgroundActivity = (BitmapSetRunnable) this.target;
        BeautyFragment.ImageUpdateTask adapter = editBackgroundActivity.owner;
        BeautyFragment fragment = adapter.fragment;
        // Runs once the GL surface exists. The render task is queued onto the GL thread instead of
        // running here.
        fragment.photoEditorView.glSurfaceView.setImageBitmap(fragment.pendingBitmap);
        adapter.fragment.photoEditorView.glSurfaceView.queueEvent(editBackgroundActivity);
    }
}
