/*
 * Click listener that picks its action from kind. Kind 0 steps the photo editor's history back by
 * one bitmap. Any other kind closes an image editor dialog. The target must be of the type its
 * kind expects, or the cast throws.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;

import editor.ImageEditor;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

import java.util.ArrayList;

/**
 * Kind 0 undoes one edit on an EditImageActivityOld. Any other kind dismisses an ImageEditor
 * dialog.
 */
public final class UndoOrCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UndoOrCloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read once into locals before the switch.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EditImageActivityOld activity = (EditImageActivityOld) target;
                PhotoEditorView photoEditorView = activity.photoEditorView;
                int index = photoEditorView.historyIndex;
                // At index 0 there is no earlier bitmap, so the click does nothing. For example,
                // index 3 becomes 2 and shows history[2].
                if (index > 0) {
                    // history keeps one Bitmap per edit, in order, and historyIndex points at the
                    // one shown. The raw list forces the cast to Bitmap below.
                    ArrayList history = photoEditorView.history;
                    index--;
                    // The index is stored before the bitmap is shown, so the view's index already
                    // matches the picture it displays.
                    photoEditorView.historyIndex = index;
                    photoEditorView.setImageSourceUndoRedo((Bitmap) history.get(index));
                    return;
                }
                return;
            default:
                ImageEditor dialog = (ImageEditor) target;
                dialog.dismiss();
                return;
        }
    }
}
