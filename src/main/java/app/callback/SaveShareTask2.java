package app.callback;


import android.content.Intent;

import com.bramerel.maker.collagepro.activity.FrameDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.ads2.NativeAdManager;
import app.base.DirectoryConstants;

/**
 * onDismiss needs a FrameDelayedAction and a path String.
 */
public final class SaveShareTask2 implements NativeAdManager.AdDismissCallback {
    public final Object context;
    public final Object data;

    public SaveShareTask2(Object context, Object data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Opens the save-and-share screen with the saved path under EXTRA_PATH.
     */
    @Override
    public final void onDismiss() {
        FrameDelayedAction delayedAction = (FrameDelayedAction) this.context;
        String str = (String) this.data;
        delayedAction.getClass();
        Intent intent = new Intent(delayedAction.task.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, str);
        delayedAction.task.activity.startActivity(intent);
    }
}
