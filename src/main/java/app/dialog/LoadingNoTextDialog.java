/*
 * Text-free loading dialog. onCreate inflates its layout, fixes the window to 1024 pixels wide
 * with content height, and turns off back and outside-touch dismissal, so only code can close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bramerel.maker.collagepro.R;

/**
 * Dialog loading, just no text
 */
public final class LoadingNoTextDialog extends Dialog {

    public LoadingNoTextDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_notext);
        getWindow().setLayout(1024, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The transparent window background leaves the layout's own drawing as the only visible
        // box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
