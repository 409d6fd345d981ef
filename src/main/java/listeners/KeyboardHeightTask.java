/*
 * Runnable so it can be posted once the keyboard height is known; run copies that height onto the
 * existing layout params of both panels.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

/**
 * Gives the text dialog's font and colour panels the keyboard's height, so that they take the
 * keyboard's place when it is hidden.
 */
public class KeyboardHeightTask implements Runnable {
    public final TextEditDialog dialog;
    public final int height;

    public KeyboardHeightTask(TextEditDialog dialog, int height) {
        this.dialog = dialog;
        this.height = height;
    }

    @Override
    public void run() {
        setHeight(dialog.fontLayout);
        setHeight(dialog.colorLayout);
    }

    private void setHeight(View view) {
        // A panel or its params may not exist yet; such a view is skipped instead of failing.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            // setLayoutParams is needed for the changed height to trigger a new layout.
            view.setLayoutParams(params);
        }
    }
}
