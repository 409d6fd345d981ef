/*
 * Runs one of two deferred UI jobs chosen by kind. Kind 0 opens the adjust tool on the old image
 * editor. It shows progress, resets rotation, installs a new AdjustFilter adapter and pushes its
 * config to the brush controller's GL view. It then slides the bottom panel away, applies the
 * effect to the preview bitmap at the default ratio and dismisses loading. Any other kind attaches
 * a layout listener to the keyboard-height popup's root view and shows the popup if it is not
 * already showing.
 */
package app.callback;

import android.view.Gravity;
import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import app.adjust.AdjustFilter;
import app.popup.KeyboardHeightProvider;
import app.popup.PopupLayoutListener;

/**
 * kind selects how target is cast. 0 needs an EditImageActivityOld.ActionHolder, and anything else
 * a KeyboardHeightProvider.
 */
public final class AdjustOpenOrPopupShowRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public AdjustOpenOrPopupShowRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The ActionHolder only supplies the activity, and every piece of state changed
                // below belongs to that activity.
                EditImageActivityOld outerActivity = ((EditImageActivityOld.ActionHolder) target).activity;
                outerActivity.progressView.setVisibility(View.VISIBLE);
                outerActivity.rotateView.setCurrentDegrees(0);
                // A fresh adapter is built on every run. Its config reaches the GL view before the
                // effect is applied.
                outerActivity.adjustFilter = new AdjustFilter(outerActivity, outerActivity);
                outerActivity.adjustList.setAdapter(outerActivity.adjustFilter);
                outerActivity.brushController.glView.setFilterWithConfig(outerActivity.adjustFilter.getFilterConfig());
                outerActivity.slideDown(outerActivity.bottomPanel);
                outerActivity.applyEffect(outerActivity.previewBitmap, outerActivity.defaultRatio);
                // Loading is dismissed only after applyEffect returns, so the progress view shown
                // above covers the whole setup.
                outerActivity.dismissLoading();
                break;
            default:
                KeyboardHeightProvider heightProvider = (KeyboardHeightProvider) target;
                // The layout listener is added on every run, even when the popup ends up not
                // shown.
                heightProvider.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(heightProvider));
                if (!heightProvider.isShowing()) {
                    View anchorView = heightProvider.anchorView;
                    // The popup is shown only when the anchor is attached to a window. Showing it
                    // without a window token throws BadTokenException.
                    if ((anchorView == null ? null : anchorView.getWindowToken()) != null) {
                        // Shown at offset 0,0 with no gravity. The anchor supplies only the window
                        // the popup attaches to.
                        heightProvider.showAtLocation(heightProvider.anchorView, Gravity.NO_GRAVITY, 0, 0);
                        break;
                    }
                }
                break;
        }
    }
}
