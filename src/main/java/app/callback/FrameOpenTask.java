package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import app.ads2.NativeAdManager;

/**
 * When the ad is dismissed, opens FrameActivity for the chosen frame.
 */
public final class FrameOpenTask implements NativeAdManager.AdDismissCallback {
    public final MainNewActivity activity;
    public final String frameName;

    public FrameOpenTask(MainNewActivity mainNewActivity, String string) {
        this.activity = mainNewActivity;
        this.frameName = string;
    }

    @Override
    public final void onDismiss() {
        MainNewActivity appCompatActivity = this.activity;
        Intent intent = new Intent(appCompatActivity, FrameActivity.class);
        // FrameActivity has to read the frame name back under the same "name_frame" key.
        intent.putExtra("name_frame", this.frameName);
        appCompatActivity.startActivity(intent);
    }
}
