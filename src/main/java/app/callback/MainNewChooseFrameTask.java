/*
 * Callable that opens ChooseFrameActivity from MainNewActivity for a chosen FrameAction, which is
 * fixed at construction and sent with the launch intent.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.Callable;

public final class MainNewChooseFrameTask implements Callable {
    private final MainNewActivity activity;
    /**
     * Must be non-null, since call reads its name; a null value throws NullPointerException when
     * call runs.
     */
    private final ChooseFrameActivity.FrameAction frameType;

    public MainNewChooseFrameTask(MainNewActivity activity, ChooseFrameActivity.FrameAction frameType) {
        this.activity = activity;
        this.frameType = frameType;
    }

    @Override
    public Object call() {
        Intent intent = new Intent(activity, ChooseFrameActivity.class);
        // The action is passed by enum name under "action_frame", so the receiver must read a
        // string. Always returns null.
        intent.putExtra("action_frame", frameType.name());
        activity.startActivity(intent);
        return null;
    }
}
