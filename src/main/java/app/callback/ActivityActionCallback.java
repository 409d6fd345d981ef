package app.callback;

import android.database.Cursor;
import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.puzzle.tools.ToolType;

/**
 * The owner's type must match the callback. onDismiss needs an EditImageActivityOld, and
 * onComplete a MirrorEffectActivity. e() needs an f6.d_2, apply an f6.v_2, and onConfirm a
 * MainActivity.PermissionCallback.
 */
public final class ActivityActionCallback implements NativeAdManager.AdDismissCallback, g6.b_2.a_2, f6.v_2.a_2, PermissionDialog.PermissionListener, BaseActivity.Callback {

    public final Object owner;

    public ActivityActionCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        EditImageActivityOld outerActivity = (EditImageActivityOld) owner;
        outerActivity.editorView.setHandlingSticker(null);
        outerActivity.editorView.setLocked(true);
        outerActivity.infoView.setVisibility(View.GONE);
        // Both the toolbar and the secondary panel are hidden before the bottom panel returns.
        outerActivity.slideDown(outerActivity.toolbar);
        outerActivity.slideDown(outerActivity.secondaryPanel);
        outerActivity.slideUp(outerActivity.bottomPanel);
        outerActivity.currentTool = ToolType.NONE;
        outerActivity.resetToolState();
    }

    @Override
    public void onComplete() {
        MirrorEffectActivity activity = (MirrorEffectActivity) owner;
        int mirrorFlag = MirrorEffectActivity.flag;
        NativeAdManager.getInstance().loadShimmerBannerAd(activity, c0.b_2.c_2.b(activity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public Object e() {
        return ((f6.d_2) owner).f();
    }

    @Override
    public Object apply(Object obj) {
        f6.v_2 store = (f6.v_2) owner;
        Cursor cursor = (Cursor) obj;
        v5.b_2 logger = f6.v_2.w;
        // Every row is marked MAX_RETRIES_REACHED, with column 0 as the int key and column 1 as
        // the string. An empty cursor changes nothing, and the result is always null.
        while (cursor.moveToNext()) {
            int intColumn = cursor.getInt(0);
            String stringColumn = cursor.getString(1);
            store.s(intColumn, b6.c_2.a_2.MAX_RETRIES_REACHED, stringColumn);
        }
        return null;
    }

    @Override
    public void onConfirm() {
        MainActivity.PermissionCallback permissionCallback = (MainActivity.PermissionCallback) owner;
        MainOuterTask clearActivities = new MainOuterTask(permissionCallback);
        String[] permissions = BaseActivity.getStoragePermissions();
        // The task runs only once storage permissions are granted.
        permissionCallback.outer.runWithPermissions(clearActivities, permissions);
    }
}
