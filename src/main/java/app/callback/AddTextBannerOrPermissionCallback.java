/*
 * Serves two unrelated hooks from one object. The completion hook loads a shimmer banner ad on the
 * add-text screen, and the permission-dialog confirmation requests permissions for a pending
 * action. The type and owner given to the constructor decide which casts succeed, so one instance
 * serves only the hook that matches its owner. onConfirm wraps the owner in a PendingAction whose
 * first argument differs by branch, 1 on the home screen and 2 for mirror, and hands it to the
 * owning activity's runWithPermissions together with the chosen permission array.
 */
package app.callback;

import android.os.Build;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.task.PendingAction;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

/**
 * Loads the add-text screen's banner (onComplete) and, on a permission dialog's OK, asks for the
 * camera set on the home screen or the storage set for the mirror save (onConfirm).
 */
public final class AddTextBannerOrPermissionCallback implements BaseActivity.Callback, PermissionDialog.PermissionListener {
    /**
     * Selects the onConfirm branch: 1 expects a MainActivity.BottomMenuListener owner, and any other
     * value a MirrorEffectActivity. onComplete ignores it and always expects an AddTextActivity
     * owner.
     */
    public final int type;
    /**
     * Held as Object and cast on each call, so a mismatch with type or with the hook being called
     * throws ClassCastException.
     */
    public final Object owner;

    public AddTextBannerOrPermissionCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override // app.base.BaseActivity.Callback
    public void onComplete() {
        AddTextActivity addTextActivity = (AddTextActivity) this.owner;
        NativeAdManager.getInstance().loadShimmerBannerAd(addTextActivity, androidx.core.content.ContextCompat.getDrawable(addTextActivity, R.drawable.bg_main_accent_ads));
    }

    @Override // app.dialog.PermissionDialog.PermissionListener
    public final void onConfirm() {
        switch (this.type) {
            case 1:
                MainActivity.BottomMenuListener handler = (MainActivity.BottomMenuListener) this.owner;
                PendingAction action = new PendingAction(1, handler);
                // API 33 and up use the media/camera set, older releases the storage set. The
                // mirror branch below always uses getStoragePermissions instead.
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? BaseActivity.mediaCameraPermissions : BaseActivity.storagePermissions;
                // The request goes through the handler's activity field, not through the handler
                // itself.
                handler.activity.runWithPermissions(action, permissions);
                break;
            default:
                MirrorEffectActivity mirrorEffectActivity = (MirrorEffectActivity) this.owner;
                mirrorEffectActivity.runWithPermissions(new PendingAction(2, mirrorEffectActivity), BaseActivity.getStoragePermissions());
                break;
        }
    }
}
