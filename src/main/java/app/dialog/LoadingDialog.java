/*
 * Non-cancellable progress dialog. Its layout is inflated in onCreate when it is first shown. The
 * title shows the message passed to the constructor unless that message is empty.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.maker.collagepro.R;

/**
 * Loading dialog with an optional message.
 */
public final class LoadingDialog extends Dialog {

    /**
     * Read only in onCreate, so it must be non-null, and setting it after the first show does not
     * change the text.
     */
    public String message = "";

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_layout);
        TextView textView = findViewById(R.id.tv_dialog_tittle_loading);
        // An empty message keeps the title text that the layout defines.
        if(!message.isEmpty()){
            textView.setText(message);
        }

        // The width is a fixed 1024 pixels with no density scaling; the height wraps the content.
        getWindow().setLayout(1024, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
