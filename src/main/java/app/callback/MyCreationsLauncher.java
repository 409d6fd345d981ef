/*
 * Turns an ad-dismissal event into navigation: when the ad closes, onDismiss casts the stored
 * target to MainActivity and starts MyCreativeActivity from it. No EditorHost method is overridden
 * here. The target's type is not checked when it is stored, so a wrong type only fails at
 * dismissal.
 */
package app.callback;

import android.content.Intent;

import app.admanager.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

/**
 * Opens the creations screen once an ad is dismissed.
 */
public final class MyCreationsLauncher implements PhotoEditorView.EditorHost, NativeAdManager.AdDismissCallback {
    /**
     * onDismiss needs a MainActivity target.
     */
    public final Object target;

    public MyCreationsLauncher(Object target) {
        this.target = target;
    }

    @Override // app.admanager.NativeAdManager.AdDismissCallback
    public void onDismiss() {
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.startActivity(new Intent(mainActivity, MyCreativeActivity.class));
    }
}
