/*
 * Stores screen measurements in the SharedPreferences file PHOTO_COLLAGE_SAMPLE_USER, opened with
 * mode 0, which is MODE_PRIVATE. This class both writes and reads notch height, but only writes
 * keyboard height.
 */
package app.collage.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class DisplayPrefs {

    public static int getNotchHeight(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PHOTO_COLLAGE_SAMPLE_USER", 0);
        // Returns -1 until setNotchHeight has stored a value.
        return preferences.getInt("height_of_notch", -1);
    }

    public static void setKeyboardHeight(Context context, int height) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PHOTO_COLLAGE_SAMPLE_USER", 0).edit();
        editor.putInt("height_of_keyboard", height);
        editor.apply();
    }

    public static void setNotchHeight(Context context, int height) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PHOTO_COLLAGE_SAMPLE_USER", 0).edit();
        editor.putInt("height_of_notch", height);
        // apply() updates memory at once and writes to disk in the background, so getNotchHeight
        // sees the new value immediately.
        editor.apply();
    }
}
