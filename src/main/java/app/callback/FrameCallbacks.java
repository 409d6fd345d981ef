package app.callback;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import com.bramerel.maker.collagepro.activity.FrameActivity;

/**
 * The host is an ab.s0_2.a_2 for b and a FrameActivity for onConfirm.
 */
public final class FrameCallbacks implements PermissionDialog.PermissionListener, g8.d_2 {
    public final Object host;

    public FrameCallbacks(Object o) {
        this.host = o;
    }

    @Override
    public final void b(g8.i_2 result) {
        ((ab.s0_2.a_2) host).b.d(null);
    }

    @Override
    public final void onConfirm() {
        BaseActivity activity = (FrameActivity) host;
        int DEFAULT_FLAG = FrameActivity.DEFAULT_FLAG;
        activity.getClass();
        // Frame loading goes through the storage-permission request instead of running directly.
        activity.runWithPermissions(new FrameOrMainTask(activity, 0), BaseActivity.getStoragePermissions());
    }
}
