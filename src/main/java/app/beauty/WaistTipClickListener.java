/*
 * Closes the wrapWaist instruction dialog and marks it as seen in PHOTO_COLLAGE_PREFS.
 * ToolClickListener reads that flag with a default of true, so later clicks skip the dialog.
 */
package app.beauty;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class WaistTipClickListener implements View.OnClickListener {
    public final BeautyFragment owner;
    public final AlertDialog dialog;

    public WaistTipClickListener(BeautyFragment fragment, AlertDialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Mode 0 is private and apply() saves asynchronously; the key first_waise must match the
        // spelling ToolClickListener reads.
        SharedPreferences.Editor editor = owner.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", 0).edit();
        editor.putBoolean("first_waise", false);
        editor.apply();
    }
}
