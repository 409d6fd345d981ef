package app.beauty;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAlphaListener implements View.OnTouchListener {
    public final BeautyFragment owner;

    public TouchAlphaListener(BeautyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        // Hide the filtered surface while pressed so the original image shows through
        switch (event.getActionMasked()) {
            // Other actions such as moves keep the current alpha and report the event as consumed.
            case MotionEvent.ACTION_DOWN:
                owner.photoEditorView.getGLSurfaceView().setAlpha(0f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.photoEditorView.getGLSurfaceView().setAlpha(1f);
                // Up and cancel are reported as not consumed.
                handled = false;
                break;
        }
        return handled;
    }
}
