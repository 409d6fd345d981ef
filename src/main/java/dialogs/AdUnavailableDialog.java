/*
 * Builds an alert dialog with the rewarded-ad-unavailable message and a single OK button whose
 * listener is null, so a tap on OK only dismisses the dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bramerel.maker.collagepro.R;

/**
 * Tells the user that no rewarded ad is available right now; OK closes it.
 */
public final class AdUnavailableDialog extends AlertDialog {
    public AdUnavailableDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.ads_reward_unavailable));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
