/*
 * Runs deferred work chosen by kind against a stored target object, which is cast at call time to
 * the type that kind expects.
 */
package app.task;

import android.content.ActivityNotFoundException;

import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Work queued behind a permission request. Kind 1 opens the camera from the old home screen
 * (target MainActivity.BottomMenuListener); kind 2 saves the mirror picture (target
 * MirrorEffectActivity).
 */
public final class PendingAction implements Callable<Void> {
    public final int kind;
    public final Object target;

    public PendingAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Void call() {
        // Only kind 1 is matched; every other kind, not just 2, takes the mirror-save branch, and
        // a target of the wrong type throws ClassCastException.
        switch (kind) {
            case 1: {
                MainActivity activity = ((MainActivity.BottomMenuListener) target).activity;
                // IOException comes from creating the photo file, and ActivityNotFoundException
                // when no app handles the capture; both are logged, and call still returns null.
                try {
                    activity.activityLauncher.launch(activity.cameraHelper.createCaptureIntent());
                } catch (IOException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }
            default: {
                MirrorEffectActivity activity = (MirrorEffectActivity) target;
                activity.new SaveMirrorTask().execute();
                return null;
            }
        }
    }
}
