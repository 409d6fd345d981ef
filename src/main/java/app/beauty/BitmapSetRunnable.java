/*
 * Pushes the fragment's pendingBitmap into the editor view. The plain image view gets it at once,
 * and the GL surface gets it either now or through a callback. currentBitmap is updated last.
 */
package app.beauty;

import android.graphics.Bitmap;

import app.callback.BrushApplyCaptureOrSurfaceCallback;

import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

public final class BitmapSetRunnable implements Runnable {
    public final BeautyFragment.ImageUpdateTask owner;

    public BitmapSetRunnable(BeautyFragment.ImageUpdateTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        PhotoEditorView view = this.owner.fragment.photoEditorView;
        Bitmap bitmap = this.owner.fragment.pendingBitmap;
        BrushApplyCaptureOrSurfaceCallback surfaceCallback = new BrushApplyCaptureOrSurfaceCallback(2, this);

        view.imageView.setImageBitmap(bitmap);

        // With no image handler, the bitmap is not handed to the GL surface here. Instead, a
        // surface-created callback that holds this runnable is registered.
        if (view.glSurfaceView.getImageHandler() != null) {
            view.glSurfaceView.setImageBitmap(bitmap);
        } else {
            view.glSurfaceView.setSurfaceCreatedCallback(surfaceCallback);
        }

        view.currentBitmap = bitmap;
    }
}
