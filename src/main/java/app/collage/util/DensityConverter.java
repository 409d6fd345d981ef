/*
 * Static helpers that turn dp values into whole pixels.
 */
package app.collage.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels with the context's display density.
 */
public final class DensityConverter {
    private DensityConverter() {
    }

    /** For example 3 dp at density 2.0 gives 6 px (rounded to the nearest pixel). */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The float overload, e.g. 1.5 dp at density 3.0 gives 4.5, which Math.round makes 5.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
