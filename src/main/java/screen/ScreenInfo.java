/*
 * Caches the screen's pixel size in static fields: init reads the display metrics of the given
 * activity's resources, and setupWindow only forwards to it. Both fields stay 0 until one of them
 * runs.
 */
package screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, filled from the activity's display before its views are built.
 */
public final class ScreenInfo {

    public static int screenWidth;
    public static int screenHeight;

    private ScreenInfo() {
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void setupWindow(Activity activity) {
        init(activity);
    }
}
