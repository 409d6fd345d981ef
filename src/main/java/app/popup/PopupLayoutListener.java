package app.popup;

import android.view.ViewTreeObserver;

/** Forwards the popup's layout passes to its {@link CoinManager}. */
public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CoinManager manager;

    public PopupLayoutListener(CoinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGlobalLayout() {
        manager.handleOnGlobalLayout();
    }
}
