/*
 * Presents a rating dialog with no title and three actions. Rate sets Show_rate to true in the
 * default shared preferences, calls NetworkUtils.openRateApp, shows a long thank-you toast and
 * dismisses. Feedback sets the same flag, then opens a FeedbackDialog addressed to the fixed email
 * with the title_email string as subject, and dismisses. Later only dismisses. Both actions that
 * save write the flag before they leave the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.maker.collagepro.R;

import network.NetworkUtils;

public final class RateAppDialog extends Dialog {

    public final String email;
    public final boolean forceClose;
    public final Context context;
    /**
     * Selects the layout in onCreate, and the constructor leaves it at 1; the field is not final,
     * so other code could change it before the dialog is created.
     */
    public int ratingStage;

    public RateAppDialog(Context context) {
        super(context);
        this.ratingStage = 0;
        this.context = context;
        this.email = "feedback@mail.example";
        this.forceClose = false;
        this.ratingStage = 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stages 0, 1 and 2 all load dialog_rate_app. Any other value sets no content view, so the
        // findViewById calls below return null and the first setOnClickListener throws
        // NullPointerException.
        if (this.ratingStage == 0) {
            setContentView(R.layout.dialog_rate_app);
        }
        if (this.ratingStage == 1) {
            setContentView(R.layout.dialog_rate_app);
        }
        if (this.ratingStage == 2) {
            setContentView(R.layout.dialog_rate_app);
        }
        TextView textViewOk = (TextView) findViewById(R.id.btn_ok);
        TextView textViewYeah = (TextView) findViewById(R.id.btn_done);
        TextView textViewNo = (TextView) findViewById(R.id.btn_later);
        textViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RateAppDialog.this.context).edit();
                editor.putBoolean("Show_rate", true);
                // commit writes synchronously, so the flag is saved before openRateApp runs.
                editor.commit();
                NetworkUtils.openRateApp(context);
                Toast.makeText(RateAppDialog.this.context, "Thanks for rate and review!", Toast.LENGTH_LONG).show();
                RateAppDialog.this.dismiss();
                if (RateAppDialog.this.forceClose) {
                    throw null;
                }
            }
        });
        textViewYeah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RateAppDialog.this.context).edit();
                editor.putBoolean("Show_rate", true);
                editor.commit();
                // The feedback dialog uses this dialog's context and is shown before this dialog
                // is dismissed.
                Dialog dialog = new FeedbackDialog(RateAppDialog.this.context, RateAppDialog.this.email, RateAppDialog.this.context.getString(R.string.title_email));
                // The animation style is set before show, so it applies when the feedback dialog
                // first appears.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                dialog.show();
                RateAppDialog.this.dismiss();
            }
        });
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateAppDialog.this.dismiss();
                if (RateAppDialog.this.forceClose) {
                    RateAppDialog.this.getClass();
                    throw null;
                }
            }
        });
    }
}
