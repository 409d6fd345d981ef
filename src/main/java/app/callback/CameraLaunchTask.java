/*
 * Callable that, when called, invokes showAdOrNoInternetWarning on the home activity given at
 * construction. CameraPermissionOrOverlayApplyCallback hands it to runWithPermissions together
 * with a permission set.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.Callable;

public final class CameraLaunchTask implements Callable<Void> {
    public final MainNewActivity activity;
    public CameraLaunchTask(final MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Void call() {
        final MainNewActivity activity = this.activity;
        // The null return is only there to satisfy Callable<Void>.
        activity.showAdOrNoInternetWarning();
        return null;
    }
}
