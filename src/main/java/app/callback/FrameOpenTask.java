/*
 * Opens the frame editor for the chosen frame once an ad is dismissed.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.admanager.NativeAdManager;

public final class FrameOpenTask implements NativeAdManager.AdDismissCallback {
    public final MainNewActivity activity;
    public final String frameName;

    public FrameOpenTask(MainNewActivity activity, String frameName) {
        this.activity = activity;
        this.frameName = frameName;
    }

    @Override
    public final void onDismiss() {
        Intent intent = new Intent(activity, FrameActivity.class);
        // FrameActivity receives the frame name under the "name_frame" extra.
        intent.putExtra("name_frame", this.frameName);
        activity.startActivity(intent);
    }
}
