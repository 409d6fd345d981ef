package app.callback;

import app.ads2.NativeAdManager;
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
public final class ActivityCallbacks implements BaseActivity.Callback, PermissionDialog.PermissionListener, KeyboardHeightProvider.Observer {
    public final Object host;

    public ActivityCallbacks(Object o) {
        this.host = o;
    }

    @Override
    public final void onComplete() {
        EditImageActivityOld activity = (EditImageActivityOld) host;
        NativeAdManager.getInstance().loadShimmerBannerAd(activity, androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public final void onHeightMeasured(int i) {
        PuzzleActivity activity = (PuzzleActivity) host;
        // Non-positive values store the negated value as the notch height. For example, -24 stores
        // notch 24, and a later 300 posts and stores 324.
        if (i <= 0) {
            int DEFAULT_FLAG = PuzzleActivity.DEFAULT_FLAG;
            activity.getClass();
            DisplayPrefs.setNotchHeight(activity, -i);
        } else if (activity.textEditDialog != null) {
            // A positive height is dropped when no text dialog is open.
            activity.textEditDialog.postKeyboardHeight(DisplayPrefs.getNotchHeight(activity) + i);
            DisplayPrefs.setKeyboardHeight(activity, DisplayPrefs.getNotchHeight(activity) + i);
        }
    }

    @Override
    public final void onConfirm() {
        MainActivity activity = (MainActivity) host;
        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
        activity.getClass();
        activity.runWithPermissions(new CollageTabCallable(activity), BaseActivity.getStoragePermissions());
    }
}
