/*
 * Saves the box state in the dialog's style and gives the preview new params whose width follows
 * the box and whose height always wraps its text.
 */
package listeners;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

/** The text dialog's "full width" box: the preview spans the whole width or wraps its text. */
public class FullScreenListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditDialog dialog;

    public FullScreenListener(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.style.fullScreen = checked;
        int width = checked ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Fresh params replace any margins or weight the preview had, and they assume its parent
        // is a LinearLayout.
        dialog.previewText.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
