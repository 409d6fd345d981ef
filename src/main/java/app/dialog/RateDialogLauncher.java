/*
 * Creates a RateAppDialog for the given context, sets the DialogTheme window animation and a
 * full-width, content-height layout, then shows it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.bramerel.maker.collagepro.R;

public final class RateDialogLauncher {

    public static void showRateDialog(Context context) {
        Dialog dialog = new RateAppDialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
