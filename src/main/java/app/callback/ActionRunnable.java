package app.callback;

import android.os.Build;

import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.dialog.PermissionDialog;
import app.task.PendingAction;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;

/**
 * Small callbacks that trigger an onComplete hook or a single-method listener.
 */
public final class ActionRunnable implements BaseActivity.Callback, PermissionDialog.PermissionListener {
    /**
     * Selects the onConfirm branch: 1 expects a MainActivity.ClickHandler owner, and any other
     * value a MirrorEffectActivity. onComplete ignores it and always expects an AddTextActivity
     * owner.
     */
    public final int type;
    public final Object owner;

    public ActionRunnable(int i, Object obj) {
        this.type = i;
        this.owner = obj;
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
                String[] permissions = Build.VERSION.SDK_INT >= 33 ? BaseActivity.mediaCameraPermissions : BaseActivity.storagePermissions;
                handler.activity.runWithPermissions(action, permissions);
                break;
            default:
                MirrorEffectActivity mirrorEffectActivity = (MirrorEffectActivity) this.owner;
                mirrorEffectActivity.runWithPermissions(new PendingAction(2, mirrorEffectActivity), BaseActivity.getStoragePermissions());
                break;
        }
    }
}
