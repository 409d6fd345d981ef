/*
 * Callable that checks whether the app may read images. If it may, it launches PhotoPickerActivity
 * for a single image, tagged with the name of the edit mode. If it may not, it only requests the
 * picker permissions. It always returns null.
 */
package app.callback;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.action.EditAction;
import app.common.PermissionConstants;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;

import java.util.concurrent.Callable;

public final class PhotoPickerTask implements Callable {
    public final MainActivity activity;
    public final EditAction mode;

    public PhotoPickerTask(MainActivity mainActivity, EditAction mode) {
        this.activity = mainActivity;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        int mediaPermission;
        MainActivity activity = this.activity;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // Picker options: at most one image, no preview, no camera, and the name of the EditAction
        // constant under MAIN_ACTIVITY.
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", this.mode.name());
        int readExternalStorage = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        // From Android 13 (TIRAMISU) on, READ_MEDIA_IMAGES decides. On older versions the
        // READ_EXTERNAL_STORAGE result read above is reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES");
        } else {
            mediaPermission = readExternalStorage;
        }
        // From here on: 1 when reading images is allowed, 0 otherwise
        if (mediaPermission == 0) {
            readExternalStorage = 1;
        } else {
            readExternalStorage = 0;
        }
        if (readExternalStorage == 0) {
            // Request code 2. The picker is not started in this call.
            androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionConstants.PICKER_PERMISSIONS, 2);
        }
        if (readExternalStorage != 0) {
            intent.setClass(activity, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            // Request code 233 comes back with the picker's result.
            activity.startActivityForResult(intent, 233);
        }
        return null;
    }
}
