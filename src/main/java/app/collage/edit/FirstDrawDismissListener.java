/*
 * Records that the first-draw hint has been dismissed for the current editor mode and closes the
 * dialog. The click handler reads isSplash from the owning SplashDialog, writes false under
 * "first_draw_splash" or "first_draw_blur" in the PHOTO_COLLAGE_PREFS store, and then dismisses.
 */
package app.collage.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class FirstDrawDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final SplashDialog fragment;

    public FirstDrawDismissListener(SplashDialog fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The mode is read when the click happens, so the key that gets written follows the
        // fragment's isSplash value at that moment.
        boolean isSplash = fragment.isSplash;
        Context context = fragment.getContext();
        // Remember that the first-draw hint has been seen for this mode
        if (isSplash) {
            SharedPreferences prefs = context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_draw_splash", false);
            // apply() queues the write without blocking the click.
            editor.apply();
        } else {
            SharedPreferences prefs = context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_draw_blur", false);
            editor.apply();
        }
        // Dismissal comes after the write has been queued, in both branches.
        dialog.dismiss();
    }
}
