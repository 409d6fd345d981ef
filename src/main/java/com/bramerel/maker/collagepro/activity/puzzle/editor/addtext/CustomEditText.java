/*
 * An edit text for the text dialog that handles the back key before the input method sees it: it
 * hides the soft keyboard, reports the text as discarded and dismisses the owning dialog. The
 * dialog reference comes from setDialogFragment, which must be called before the first back press.
 */
package com.bramerel.maker.collagepro.activity.puzzle.editor.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public TextEditDialog dialogFragment;

    public void setDialogFragment(TextEditDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key hides the keyboard and closes the dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);

            TextEditDialog dialog = dialogFragment;
            // callback may be null; the dialog is dismissed either way, after any discard
            // notification.
            TextEditDialog.SaveCallback callback = dialog.callback;
            if (callback != null) {
                callback.onTextDiscarded();
            }
            dialog.dismiss();

            // Returning false in both branches lets the key event continue through normal
            // dispatch.
            return false;
        }
        return false;
    }
}
