/*
 * Shows a dialog with no title on a transparent window that offers to send feedback by email to
 * the address and subject given at construction. Confirming dismisses the dialog, then builds an
 * ACTION_SEND intent that carries the address, the subject and a prompt text, and opens it through
 * a chooser. If no activity can handle it, a short toast says that no email client is installed.
 * Declining only dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.bramerel.maker.collagepro.R;

public final class FeedbackDialog extends Dialog {

    public final String email;
    public final String subject;
    public final Context context;

    public FeedbackDialog(Context context, String email, String subject) {
        super(context);
        this.context = context;
        this.email = email;
        this.subject = subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only what dialog_feedback draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_feedback);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        Button btnNo = (Button) findViewById(R.id.btn_no);

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackDialog.this.dismiss();
                String email = FeedbackDialog.this.email;
                String subject = FeedbackDialog.this.subject;
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                // setType clears the data Uri set on the line before, so the intent carries only
                // the message/rfc822 type and the extras.
                emailIntent.setType("message/rfc822");
                // EXTRA_EMAIL takes an array of recipients, and here it holds the one address.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter your FeedBack");

                try {
                    // The chooser lists the apps that accept the intent, and the user picks one.
                    FeedbackDialog.this.context.startActivity(Intent.createChooser(emailIntent, "Send FeedBack..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FeedbackDialog.this.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackDialog.this.dismiss();
            }
        });
    }
}
