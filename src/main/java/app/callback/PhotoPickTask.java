/*
 * Opens the photo picker for one image, tagged with the edit action that started it, as a Callable
 * whose result is always null. When the image read permission is missing, it only asks for
 * permission and does not open the picker on that call.
 */
package app.callback;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;

import java.util.concurrent.Callable;

import app.action.EditAction;
import app.common.PermissionConstants;

public final class PhotoPickTask implements Callable {
    public final MainNewActivity activity;
    public final EditAction action;

    public PhotoPickTask(MainNewActivity activity, EditAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object call() {
        MainNewActivity activity = this.activity;
        Bundle args = new Bundle();
        Intent intent = new Intent();
        // Picker settings: one photo at most, no preview, no camera tile, and the action name
        // under "MAIN_ACTIVITY" so the result can be routed.
        args.putInt("MAX_COUNT", 1);
        args.putBoolean("PREVIEW_ENABLED", false);
        args.putBoolean("SHOW_CAMERA", false);
        args.putString("MAIN_ACTIVITY", action.name());
        boolean hasPermissions = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later this result replaces the legacy storage check, so only
            // READ_MEDIA_IMAGES decides.
            hasPermissions = ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
        }
        if (!hasPermissions) {
            // The permission result comes back to the activity under request code 2; nothing here
            // retries the launch after a grant.
            ActivityCompat.requestPermissions(activity, PermissionConstants.PICKER_PERMISSIONS, 2);
        }
        if (hasPermissions) {
            intent.setClass(activity, PhotoPickerActivity.class);
            intent.putExtras(args);
            // The chosen photo comes back through onActivityResult with request code 233.
            activity.startActivityForResult(intent, 233);
            return null;
        }
        return null;
    }
}
