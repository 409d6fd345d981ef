/*
 * Acts as an ad-dismiss hook with two modes and as a GL surface-ready hook. Kind 0 commits the old
 * image editor's brush work. It turns drawing off and swaps the brush panel for the tools panel.
 * It then flattens the photo and every recorded stroke into a new bitmap the size of the drawing
 * view, sets that as the photo and clears the brush history. Other kinds ask the album screen's
 * capture helper for an intent and launch it through its edit launcher. surfaceCreated gives the
 * beauty fragment's pending bitmap to its GL view and queues the runnable on the GL thread.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velledor.gpuimage.view.ImageGLSurfaceView;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

import java.io.IOException;

import app.admanager.NativeAdManager;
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

    public BrushApplyCaptureOrSurfaceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        // kind 0 needs an EditImageActivityOld target, and any other kind needs a MainNewActivity.
        switch (this.kind) {
            case 0: {
                EditImageActivityOld editImageActivityOld = (EditImageActivityOld) this.target;

                // Drawing mode is turned off first. The stroke list is read further down and is
                // not cleared until the flattened image is set.
                editImageActivityOld.brushController.setBrushDrawingMode(false);
                editImageActivityOld.slideDown(editImageActivityOld.brushLayout);
                editImageActivityOld.slideUp(editImageActivityOld.toolsLayout);
                PhotoEditorView photoEditorView = editImageActivityOld.photoEditorView;
                BrushDrawingView brushView = editImageActivityOld.brushController.brushView;
                // The current bitmap becomes the base layer. Its own size does not matter, because
                // the destination rect below fixes the output size.
                Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                int width = brushView.getWidth();
                int height = brushView.getHeight();
                // The output takes the drawing view's size, and the photo is stretched to fill it
                // so stroke coordinates line up. For example, a 1080x1920 view gives a 1080x1920
                // result whatever the photo's own size.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(currentBitmap, null, new RectF(0.0f, 0.0f, width, height), null);
                // Strokes go into an offscreen layer that restoreToCount composites back onto the
                // photo.
                final int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null, Canvas.ALL_SAVE_FLAG);
                // Draws the brush strokes onto the current photo.
                for (BrushDrawingView.LinePath drawItem : brushView.drawnPaths) {
                    BrushDrawingView.BitmapItem bitmapItem = drawItem.bitmapItem;
                    // A bitmap item is drawn in preference to a path. Items holding neither are
                    // skipped.
                    if (bitmapItem != null) {
                        int left = bitmapItem.left;
                        int top = bitmapItem.top;
                        Rect rect = brushView.drawRect;
                        // drawRect is the drawing view's own Rect, reused for every bitmap item
                        // instead of allocating a new one per stroke.
                        rect.set(left, top, bitmapItem.right, bitmapItem.bottom);
                        canvas.drawBitmap(drawItem.bitmapItem.bitmap, null, rect, brushView.bitmapPaint);
                    } else {
                        BrushDrawingView.LinePath pathItem = drawItem;
                        if (pathItem != null) {
                            canvas.drawPath(pathItem.path, pathItem.paint);
                        }
                    }
                }
                // Restoring to the saveLayer index composites the stroke layer onto the photo.
                // Without it the strokes would not reach the bitmap.
                canvas.restoreToCount(saveLayer);
                // The flattened image is set before clearAll, so the strokes survive the
                // clear.
                photoEditorView.setImageSource(createBitmap);
                editImageActivityOld.brushController.clearAll();
                editImageActivityOld.currentTool = ToolType.NONE;
                // Controls are refreshed after currentTool is back to NONE.
                editImageActivityOld.refreshControls();
                break;
            }
            default: {
                MainNewActivity mainNewActivity = (MainNewActivity) this.target;
                try {
                    // If building the intent throws IOException or no app handles it, nothing is
                    // launched and the screen stays as it is.
                    Intent intent = mainNewActivity.captureHelper.createCaptureIntent();

                    // The capture result comes back through whatever callback editLauncher was
                    // registered with, not through this class.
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
        // The runnable carries the update task, and the update task carries the fragment.
        // Following this chain reaches the fragment's editor view.
        BitmapSetRunnable bitmapSetTask = (BitmapSetRunnable) this.target;
        BeautyFragment.ImageUpdateTask updateTask = bitmapSetTask.owner;
        BeautyFragment fragment = updateTask.fragment;
        // Runs once the GL surface exists. The render task is queued onto the GL thread instead of
        // running here.
        fragment.photoEditorView.glSurfaceView.setImageBitmap(fragment.pendingBitmap);
        // The same BitmapSetRunnable that holds the update task is the job queued on the GL
        // thread.
        updateTask.fragment.photoEditorView.glSurfaceView.queueEvent(bitmapSetTask);
    }
}
