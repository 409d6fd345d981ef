/*
 * Records that the shape hint has been dismissed for the current editor mode and closes its
 * dialog. The click handler stores false under "first_shape_splash" or "first_shape_blur" in
 * PHOTO_COLLAGE_PREFS, chosen by the SplashDialog's isSplash flag. Failures in either step are
 * swallowed.
 */
package app.collage.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class ShapeDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final SplashDialog fragment;

    public ShapeDismissListener(SplashDialog fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception from reading the mode, getting the context or writing the flag is ignored,
        // so the dialog is still offered for dismissal below.
        try {
            boolean isSplash = fragment.isSplash;
            if (isSplash) {
                SharedPreferences prefs = fragment.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("first_shape_splash", false);
                editor.apply();
            } else {
                SharedPreferences prefs = fragment.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("first_shape_blur", false);
                editor.apply();
            }
        } catch (Exception ignored) {
        }
        // The dialog is dismissed only when it exists and is still showing, and an exception from
        // dismiss() is ignored too, so a click never throws out of this handler.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
