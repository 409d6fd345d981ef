/*
 * Ad-dismiss callback that, once the ad closes, starts SaveAndShareActivity from the activity
 * reached through a FrameDelayedAction's task, passing along a saved file path.
 */
package app.callback;


import android.content.Intent;

import com.bramerel.maker.collagepro.activity.FrameDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.admanager.NativeAdManager;
import app.base.DirectoryConstants;

/**
 * onDismiss needs a FrameDelayedAction and a path String.
 */
public final class FrameSaveAndShareLauncher implements NativeAdManager.AdDismissCallback {
    /**
     * Both slots are Object and are cast in onDismiss. A holder that is not a FrameDelayedAction,
     * or data that is not a String, throws ClassCastException.
     */
    public final Object holder;
    public final Object data;

    public FrameSaveAndShareLauncher(Object holder, Object data) {
        this.holder = holder;
        this.data = data;
    }

    /**
     * Opens the save-and-share screen with the saved path under EXTRA_PATH.
     */
    @Override
    public final void onDismiss() {
        FrameDelayedAction delayedAction = (FrameDelayedAction) this.holder;
        String path = (String) this.data;
        Intent intent = new Intent(delayedAction.task.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, path);
        delayedAction.task.activity.startActivity(intent);
    }
}
