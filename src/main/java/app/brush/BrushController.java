/*
 * Lets a photo editor's brush layer be undone, redone, erased with and cleared, applies named
 * filters to the editor, and crops a snapshot of the editor to its drawn content. The controller
 * registers itself as the brush view's change listener, so that view's change callbacks arrive at
 * onBrushAdded and are appended to views. undo moves the newest stroke group from the brush view's
 * undo stack to its redo stack, and moves the newest tracked view into removedViews. redo reverses
 * the stroke move and tracks the brush view again through onBrushAdded. The optional listener
 * hears the tracked count after each change.
 */
package app.brush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.velledor.gpuimage.view.ImageGLSurfaceView;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import magic.MagicBrushAdapter;

public final class BrushController implements BrushViewChangeListener {
    public final PhotoEditorView editor;
    /**
     * Views taken off the history by undo, newest last; onBrushAdded drops the newest entry each
     * time something new is added.
     */
    public final ArrayList<View> removedViews;
    public final BrushDrawingView brushView;
    /**
     * History of added views in the order they arrived; undo removes from the end.
     */
    public final ArrayList<View> views;
    public final ImageGLSurfaceView glView;
    /**
     * Optional and may be null; when set, it receives the history size after adds and undos.
     */
    public HistoryListener listener;

    public BrushController(Params params) {

        editor = params.editor;

        brushView = params.brushView;

        glView = params.glView;

        // This registration is what lets undo cast the brush view's listener back to
        // BrushController and reach this object's lists.
        brushView.setBrushViewChangeListener(this);

        views = new ArrayList<>();
        removedViews = new ArrayList<>();
    }

    // Crops the editor's drawing cache to the bounds of its non-transparent pixels.
    @SuppressLint("StaticFieldLeak")
    public final void cropToContent(final BitmapCallback callback) {
        View view = this.editor;
        // Turning the cache off and then on discards any earlier snapshot, so getDrawingCache
        // renders the editor afresh.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        Bitmap bmp = view.getDrawingCache();

        // The last column and row index, the crop's right and bottom bounds when no pixel is
        // drawn.
        int width = bmp.getWidth() - 1;

        int height = bmp.getHeight() - 1;

        // Pixels are copied row by row, so the pixel at column x, row y sits at index y * width +
        // x.
        int[] pixels = new int[(bmp.getWidth() * bmp.getHeight())];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

        int minimumWidth = 0;
        int minimumHeight = 0;

        // Left bound: columns are scanned left to right and the first column holding any
        // non-transparent pixel wins; if none does, it stays 0.
        search:
        for (int i = minimumWidth; i < bmp.getWidth(); i++) {
            for (int j = minimumHeight; j < bmp.getHeight(); j++) {
                if (pixels[(j * bmp.getWidth()) + i] != Color.TRANSPARENT) {
                    minimumWidth = i;
                    break search;
                }
            }
        }
        // Top bound: rows are scanned from the top, starting each row at the left bound found
        // above.
        search:
        for (int i = minimumHeight; i < bmp.getHeight(); i++) {
            for (int j = minimumWidth; j < bmp.getWidth(); j++) {
                if (pixels[(i * bmp.getWidth()) + j] != Color.TRANSPARENT) {
                    minimumHeight = i;
                    break search;
                }
            }
        }
        // Right bound: columns are scanned from the right, only down to the left and top bounds
        // already found.
        search:
        for (int i = bmp.getWidth() - 1; i >= minimumWidth; i--) {
            for (int j = bmp.getHeight() - 1; j >= minimumHeight; j--) {
                if (pixels[(j * bmp.getWidth()) + i] != Color.TRANSPARENT) {
                    width = i;
                    break search;
                }
            }
        }
        // Bottom bound, scanned upward the same way. With a fully transparent snapshot no scan
        // matches, so the crop covers the whole bitmap.
        search:
        for (int i = bmp.getHeight() - 1; i >= minimumHeight; i--) {
            for (int j = bmp.getWidth() - 1; j >= minimumWidth; j--) {
                if (pixels[(i * bmp.getWidth()) + j] != Color.TRANSPARENT) {
                    height = i;
                    break search;
                }
            }
        }
        // For example, a left bound of 2 and a right index of 9 give a crop 8 pixels wide that
        // starts at column 2.
        bmp = Bitmap.createBitmap(bmp, minimumWidth, minimumHeight, width - minimumWidth + 1, height - minimumHeight + 1);
        // The callback runs on the calling thread before this method returns.
        callback.onBitmapReady(bmp);
    }


    public final void onBrushAdded(final BrushDrawingView view) {
        // Each new addition drops the newest undone view, so removedViews shrinks by one entry per
        // add.
        if (this.removedViews.size() > 0) {
            this.removedViews.remove(this.removedViews.size() - 1);
        }
        this.views.add(view);
        if (this.listener != null) {
            this.listener.onViewAdded(this.views.size());
        }
    }

    public final void undo() {
        BrushDrawingView view;

        view = this.brushView;
        if (view != null) {
            // Each undo stack entry is one stroke group: removing its paths from drawnPaths hides
            // that group, and pushing it on redoStack lets redo restore it.
            Stack<List<BrushDrawingView.LinePath>> undoStack = view.undoStack;
            if (!undoStack.empty()) {
                List<BrushDrawingView.LinePath> paths = undoStack.pop();
                view.redoStack.push(paths);
                view.drawnPaths.removeAll(paths);
                view.invalidate();
            }

            // The history step below runs whether or not a stroke group was popped above.
            if (view.brushViewChangeListener != null) {
                // The change listener is the controller that tracks the added views.
                final BrushController controller = (BrushController) view.brushViewChangeListener;
                final ArrayList<View> views = controller.views;

                final int size = views.size();
                if (size > 0) {
                    final View viewToRemove = views.remove(size - 1);
                    // A brush view stays attached to the editor and any other view is detached
                    // from it; either way it is kept in removedViews.
                    if (!(viewToRemove instanceof BrushDrawingView)) {
                        controller.editor.removeView(viewToRemove);
                    }
                    controller.removedViews.add(viewToRemove);
                }

                if (controller.listener != null) {
                    controller.listener.onViewRemoved(views.size());
                    controller.listener.onHistoryChanged(views.size());
                }
            }
        }
    }

    public final void redo() {
        if (this.brushView != null) {
            Stack<List<BrushDrawingView.LinePath>> redoStack = this.brushView.redoStack;
            if (!redoStack.empty()) {
                List<BrushDrawingView.LinePath> paths = redoStack.pop();
                // Paths go back onto drawnPaths one by one, and the same group goes on undoStack
                // so the next undo can remove it again.
                for (BrushDrawingView.LinePath path : paths) {
                    this.brushView.drawnPaths.push(path);
                }
                this.brushView.undoStack.push(paths);
                this.brushView.invalidate();
                // The brush view is tracked again only when a stroke group came back.
                if (this.brushView.brushViewChangeListener != null) {
                    ((BrushController) this.brushView.brushViewChangeListener).onBrushAdded(this.brushView);
                }
            }
        }
    }

    public final void applyFilter(final String filter) {
        editor.setFilterEffect(filter);
    }

    public final void setBrushDrawingMode(final boolean brushDrawingMode) {
        final BrushDrawingView brushView = this.brushView;
        if (brushView != null) {
            brushView.setBrushDrawingMode(brushDrawingMode);
        }
    }

    public final void enableEraser() {
        final BrushDrawingView brushView = this.brushView;
        if (brushView != null) {
            brushView.eraserMode = true;
            brushView.drawMode = 4;
            brushView.drawPaint.setStrokeWidth(brushView.eraserSize);
            brushView.drawPaint.setColor(Color.TRANSPARENT);
            brushView.drawPaint.setAntiAlias(true);
            // With CLEAR, each eraser stroke wipes the pixels it covers to transparent instead of
            // painting a colour.
            brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    /**
     * Empties all three path stacks and deactivates every active MagicBrushAdapter, so no old stroke can
     * come back through redo or undo.
     */
    public final void clearAll() {
        final BrushDrawingView brushView = this.brushView;
        if (brushView != null) {
            brushView.redoStack.clear();
            brushView.drawnPaths.clear();
            brushView.undoStack.clear();

            // instances is read through the class, so this reset is not limited to this brush
            // view.
            for (MagicBrushAdapter group : MagicBrushAdapter.instances) {
                if (group.active) {
                    if (group.pickedBrushes != null && !group.pickedBrushes.isEmpty()) {
                        group.pickedBrushes.clear();
                    }
                    group.active = false;
                }
            }

            if (brushView.drawCanvas != null) {
                // CLEAR sets every pixel of drawCanvas to fully transparent; this step is skipped
                // when there is no canvas yet.
                brushView.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            brushView.invalidate();
        }
    }

    /**
     * Takes the editor and pulls its brush view and GL surface from it, so the controller gets all
     * three from one object.
     */
    public static final class Params {

        public final Context context;
        public final PhotoEditorView editor;
        public final BrushDrawingView brushView;
        public final ImageGLSurfaceView glView;


        public Params(final Context context, final PhotoEditorView editor) {
            this.context = context;
            this.editor = editor;

            this.brushView = editor.getBrushDrawingView();
            this.glView = editor.getGLSurfaceView();
        }

    }


}
