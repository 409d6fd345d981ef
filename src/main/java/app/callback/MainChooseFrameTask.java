/*
 * Callable that opens ChooseFrameActivity with the action_frame extra set to GO_FRAME. It uses a
 * plain startActivity, so no result is delivered back to MainActivity. call always returns null.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainActivity;

import java.util.concurrent.Callable;

public final class MainChooseFrameTask implements Callable {
    public final MainActivity activity;

    public MainChooseFrameTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.activity;
        Intent intent = new Intent(activity, ChooseFrameActivity.class);
        intent.putExtra("action_frame", "GO_FRAME");
        activity.startActivity(intent);
        return null;
    }
}
