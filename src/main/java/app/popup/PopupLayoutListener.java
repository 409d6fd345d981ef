package app.popup;

import android.view.ViewTreeObserver;

/** Forwards the popup's layout passes to its {@link KeyboardHeightProvider}. */
public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightProvider manager;

    public PopupLayoutListener(KeyboardHeightProvider manager) {
        this.manager = manager;
    }

    @Override
    public void onGlobalLayout() {
        manager.handleOnGlobalLayout();
    }

    /** Equal for the same popup, so the screens' onPause removes the listener that onResume added. */
    @Override
    public boolean equals(Object other) {
        return other instanceof PopupLayoutListener && ((PopupLayoutListener) other).manager == manager;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(manager);
    }
}
