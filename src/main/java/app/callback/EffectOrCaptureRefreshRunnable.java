/*
 * Runnable shared by two screens. Kind 0 closes the editor's bottom panel, drops the loading state
 * and reapplies the effect. Kind 1 refreshes the home screen's capture helper.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;


/**
 * kind selects how target is cast. 0 needs an EditImageActivityOld.ActionHolder, 1 a
 * MainNewActivity.CaptureResultCallback.
 */
public final class EffectOrCaptureRefreshRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public EffectOrCaptureRefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                EditImageActivityOld host = ((EditImageActivityOld.ActionHolder) target).activity;
                host.slideDown(host.bottomPanel);
                host.dismissLoading();
                // The effect is rebuilt from originalBitmap at defaultRatio, not from whatever the
                // editor view currently shows.
                host.applyEffect(host.originalBitmap, host.defaultRatio);
                // The loading view is shown after applyEffect starts, not before.
                host.loadingView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((MainNewActivity.CaptureResultCallback) target).activity.captureHelper.refresh();
                break;
            // Any other kind returns without casting target, so a wrong kind does nothing instead
            // of throwing.
            default:
                break;
        }
    }
}
