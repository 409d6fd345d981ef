/*
 * Runs a deferred action picked by mode. In mode 0 the first object is a list of views and the
 * second is the view that should stay visible; any other mode does nothing.
 */
package app.callback;

import android.view.View;

import java.util.List;

public final class ViewStateRunnable implements Runnable {
    public final Object first;
    public final int mode;
    public final Object second;
    public ViewStateRunnable(final Object first, final int mode, final Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public final void run() {
        // Mode 0 toggles view visibility.
        switch (this.mode) {
            case 0: {
                final List<View> views = (List<View>) this.first;
                final View visibleView = (View) this.second;
                for (View view : views) {
                    // A null second object hides every view; otherwise only the view identical to
                    // it remains visible.
                    view.setVisibility(visibleView != null && view == visibleView ? View.VISIBLE : View.GONE);
                    // Alpha is reset to fully opaque on every view, including the hidden ones.
                    view.setAlpha(1.0f);
                }
                return;
            }
            default:
                return;
        }
    }
}
