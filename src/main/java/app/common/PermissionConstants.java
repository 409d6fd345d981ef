/*
 * Chooses once, when the class loads, which read permission to request for the running Android
 * version.
 */
package app.common;

import android.os.Build;

/**
 * Permissions the single-photo picker needs to read images: READ_MEDIA_IMAGES from API 33,
 * READ_EXTERNAL_STORAGE before (the one BaseActivity.launchPhotoPicker checks).
 */
public final class PermissionConstants {

    /**
     * API level 33 is Android 13, where image reading moved to its own permission.
     */
    public static final String[] PICKER_PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    private PermissionConstants() {
    }
}
