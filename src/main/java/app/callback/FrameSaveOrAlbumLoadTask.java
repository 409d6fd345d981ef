/*
 * Callable shared by two screens. FrameSavePermissionListener runs it through runWithPermissions
 * with kind 0, which starts FrameActivity's SaveFrameTask. Any other kind posts MainNewActivity's
 * AlbumLoadRunnable.
 */
package app.callback;

import android.os.Handler;

import app.base.BaseActivity;
import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.Callable;

/**
 * Kind 0 needs a FrameActivity and runs its frame save task. Any other kind needs a
 * MainNewActivity. A wrong pairing throws ClassCastException.
 */
public final class FrameSaveOrAlbumLoadTask implements Callable {
    public final BaseActivity activity;
    public final int kind;

    public FrameSaveOrAlbumLoadTask(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                ((FrameActivity) baseActivity).new SaveFrameTask().execute();
                return null;
            default:
                MainNewActivity mainNewActivity = (MainNewActivity) baseActivity;
                // Posted to a handler so the work runs on a later pass of the current looper, not
                // inside call().
                new Handler().post(new MainNewActivity.AlbumLoadRunnable(mainNewActivity));
                // Both branches return null at once. The result says nothing about whether saving
                // or loading succeeded.
                return null;
        }
    }
}
