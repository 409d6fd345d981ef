package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bramerel.maker.collagepro.R;

public final class RateDialogLauncher {

    public static void showRateDialog(Context context) {
        context.getString(R.string.title_email);
        Dialog dialog = new RateAppDialog(context);
        // The animation style is set before show so it applies when the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();
    }
}
