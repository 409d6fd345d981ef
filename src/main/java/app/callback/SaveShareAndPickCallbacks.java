/*
 * Collects five unrelated callbacks behind one target field, and each one casts target to its own
 * type and performs a single step. Between them they confirm a save through runWithPermissions,
 * load a shimmer native ad on the main screen, and open save-and-share after the mirror ad closes.
 * They also load a frame returned by a picker and add a chosen sticker to the add-text editor.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.adapter.StickerAdapter;
import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.collage.util.StickerLibrary;
import app.dialog.PermissionDialog;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.MirrorDelayedAction;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

/**
 * One object serves several unrelated callbacks. Each method casts target to a different type, so
 * build it with the type the registered callback expects, or the cast throws ClassCastException.
 */
public final class SaveShareAndPickCallbacks implements StickerAdapter.Listener, PermissionDialog.PermissionListener, ActivityResultCallback<ActivityResult>, BaseActivity.Callback, NativeAdManager.AdDismissCallback {
    public final Object target;
    public SaveShareAndPickCallbacks(final Object target) {
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        // Mode 1 selects the SaveAndShareActivity branch of SaveTaskCallable. The save is handed
        // to runWithPermissions together with the storage permissions.
        final SaveAndShareActivity.SaveAndShareListener listener = (SaveAndShareActivity.SaveAndShareListener) this.target;
        // The listener's activity is the one that calls runWithPermissions, so it must not be
        // null.
        SaveTaskCallable callable = new SaveTaskCallable(1, listener);
        String[] storagePermissions = BaseActivity.getStoragePermissions();
        listener.activity.runWithPermissions(callable, storagePermissions);
    }

    @Override
    public final void onComplete() {
        final MainNewActivity activity = (MainNewActivity) this.target;

        // The native ad uses the bg_main_accent drawable, while the banner path in
        // OverlayCloseBannerOrPermissionCallback uses bg_main_accent_ads.
        NativeAdManager.getInstance()
                .loadShimmerNativeAd(activity, androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_main_accent));
    }

    @Override
    public final void onDismiss() {
        final MirrorDelayedAction action = (MirrorDelayedAction) this.target;
        // Only the mirror task is taken from the action, and the intent gets its context from the
        // task's activity.
        MirrorEffectActivity.SaveMirrorTask task = action.task;

        // The saved path comes from the mirror activity. It must already be set here, because
        // SaveAndShareActivity reads it from the EXTRA_PATH extra.
        Intent intent = new Intent(task.activity, SaveAndShareActivity.class);
        MirrorEffectActivity activity = task.activity;
        intent.putExtra(DirectoryConstants.EXTRA_PATH, activity.savedPath);
        activity.startActivity(intent);
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        final FrameActivity activity = (FrameActivity) this.target;

        // A result other than RESULT_OK, a missing data intent or a missing name_frame extra makes
        // this method do nothing. For example, a cancelled picker returns RESULT_CANCELED and no
        // frame loads.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String frameName = data.getStringExtra("name_frame");
                if (frameName != null) {
                    activity.loadFrame(frameName);
                }
            }
        }
    }

    @Override
    public final void onStickerSelected(final String path) {
        final AddTextActivity activity = (AddTextActivity) this.target;
        // The path is loaded through StickerLibrary.loadAssetBitmap. The sticker is added before
        // the list slides down.
        Bitmap bitmap = StickerLibrary.loadAssetBitmap(activity, path);

        // Each selection creates a new DrawableSticker, so choosing the same path twice gives two
        // separate sticker objects.
        Sticker newSticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap));
        activity.photoEditor.addSticker(newSticker);
        // linSticker slides down after the sticker is added, so the list closes on every
        // selection.
        activity.slideDown(activity.linSticker);
    }
}
