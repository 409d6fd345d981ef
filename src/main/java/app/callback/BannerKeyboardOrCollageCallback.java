/*
 * Covers three hooks for three screens. The completion hook loads a shimmer banner on the old
 * image editor, and the keyboard-height observer serves the puzzle screen's text dialog. The
 * permission confirmation on the home screen requests storage access for a CollagePickTask. The
 * keyboard path stores a notch height for non-positive readings and combines positive readings
 * with it.
 */
package app.callback;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.collage.util.DisplayPrefs;
import app.dialog.PermissionDialog;
import app.popup.KeyboardHeightProvider;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

/**
 * The host type depends on the method: EditImageActivityOld, PuzzleActivity or MainActivity.
 * A wrong host throws ClassCastException.
 */
public final class BannerKeyboardOrCollageCallback implements BaseActivity.Callback, PermissionDialog.PermissionListener, KeyboardHeightProvider.Observer {
    public final Object host;

    public BannerKeyboardOrCollageCallback(Object host) {
        this.host = host;
    }

    @Override
    public final void onComplete() {
        EditImageActivityOld activity = (EditImageActivityOld) host;
        NativeAdManager.getInstance().loadShimmerBannerAd(activity, androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public final void onHeightMeasured(int height) {
        PuzzleActivity activity = (PuzzleActivity) host;
        // Non-positive values store the negated value as the notch height. For example, -24 stores
        // notch 24, and a later 300 posts and stores 324.
        if (height <= 0) {
            // The activity itself is passed to DisplayPrefs here, not its application context.
            DisplayPrefs.setNotchHeight(activity, -height);
        } else if (activity.textEditDialog != null) {
            // A positive height is dropped when no text dialog is open.
            activity.textEditDialog.postKeyboardHeight(DisplayPrefs.getNotchHeight(activity) + height);
            DisplayPrefs.setKeyboardHeight(activity, DisplayPrefs.getNotchHeight(activity) + height);
        }
    }

    @Override
    public final void onConfirm() {
        MainActivity activity = (MainActivity) host;
        // The same getStoragePermissions set used by the album and free-style confirmations is
        // requested here.
        activity.runWithPermissions(new CollagePickTask(activity), BaseActivity.getStoragePermissions());
    }
}
