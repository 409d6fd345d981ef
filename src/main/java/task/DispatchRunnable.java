/*
 * Dispatches on kind, but every kind, not just 1, runs the same fitting, so target must always be
 * a SplashDialog or the cast throws ClassCastException.
 */
package task;

import app.collage.edit.SplashDialog;

/**
 * Runnable posted on the splash view once the splash/blur dialog is laid out. Kind 1 (SplashDialog):
 * sizes the splash view and the background under it to the background bitmap's aspect, fitted and
 * centred in the dialog's frame, so the composed overlay lines up with the picture.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                SplashDialog dialog = (SplashDialog) target;
                // Runs after layout so the frame has its size; with a zero-size frame or no
                // bitmap, fitViews leaves the views as they are.
                KindedRunnable.fitViews(dialog.frameLayout, dialog.backgroundBitmap, dialog.splashView, dialog.backgroundView);
                break;
        }
    }
}
