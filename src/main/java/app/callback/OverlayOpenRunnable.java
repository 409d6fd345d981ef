/*
 * Deferred action for the edit screen. run switches on mode, and for mode 0 it takes the activity
 * from a ToolListener target and replaces the tool area with the overlay panel. The target's type
 * must match the mode, because the cast happens only inside the case.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class OverlayOpenRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public OverlayOpenRunnable(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        final Object target = this.target;

        // Mode 0 opens the overlay panel for the edit screen. Any other mode does nothing.
        switch (this.mode) {
            case 0 : {
                // Only the ToolListener's activity is used, and the listener itself is not touched
                // again.
                EditImageActivityOld activity = ((EditImageActivityOld.ToolListener) target).activity;
                // The tools slide away and the toolbar hides before the overlay panel and its
                // controls are shown.
                activity.slideDown(activity.toolsLayout);
                activity.hideToolbar();
                activity.showBottomPanel(activity.overlayPanel, activity.panelHeight);
                activity.overlayControls.setVisibility(View.VISIBLE);
                return;
            } default : {
                return;
            }
        }
    }
}
