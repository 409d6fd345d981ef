/*
 * Dialog showing a caller-supplied message with OK and Cancel buttons. Its view is built in
 * onCreate, where the stored message is set, and onStart makes the window full-width and dimmed.
 * Every click dismisses; OK then calls onConfirm on the listener if one was given.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramerel.maker.collagepro.R;

public final class PermissionDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only in onCreate, so changes after the first show do not reach the text view.
     */
    public String message = "";
    public final PermissionListener listener;

    public interface PermissionListener  {
        void onConfirm();
    }

    public PermissionDialog(Context context, String message, PermissionListener listener) {
        super(context);
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature comes before setContentView, which the window requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);

        TextView tvMessage = findViewById(R.id.tv_content);
        tvMessage.setText(message);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }


    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        // Back press is off; outside-touch dismissal is set on after it.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            listener.onConfirm();
        }
    }
}
