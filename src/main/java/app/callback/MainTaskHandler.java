package app.callback;

import android.database.Cursor;

import app.base.BaseActivity;
import app.dialog.PermissionDialog;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Serves three unrelated callbacks, and each casts target to a different type, so an instance only
 * works for the callback its target fits.
 */
public final class MainTaskHandler implements PermissionDialog.PermissionListener, f6.v_2.a_2, g8.a_2 {
    public final Object target;

    public MainTaskHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object object) {
        f6.v_2 store = (f6.v_2) this.target;
        Cursor cursor = (Cursor) object;

        v5.b_2 staticField = f6.v_2.w;
        store.getClass();
        // Column 0 is read as an int and column 1 as a string. Every row is passed with
        // MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String name = cursor.getString(1);
            store.s(count, b6.c_2.a_2.MESSAGE_TOO_OLD, name);
        }

        return null;
    }

    @Override
    public final void onConfirm() {
        MainNewActivity mainNewActivity = (MainNewActivity) this.target;
        int initMarker = MainNewActivity.INIT_MARKER;
        mainNewActivity.getClass();
        mainNewActivity.runWithPermissions(new AdLoadTask(mainNewActivity), BaseActivity.getStoragePermissions());
    }

    @Override
    public final Object g(g8.i_2 task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = da.q0_2.a;
        // Releases one count on the latch whatever the task holds; always returns null.
        latch.countDown();
        return null;
    }
}
