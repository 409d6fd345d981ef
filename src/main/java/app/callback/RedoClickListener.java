/*
 * Steps the photo editor one entry forward in its bitmap history and shows that bitmap, leaving
 * the history list itself unchanged.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

import java.util.ArrayList;

/** Re-applies the next state from the editor history. */
public final class RedoClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public RedoClickListener(EditImageActivityOld activity){
        this.activity=activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoEditorView photoEditorView = activity.photoEditorView;
        int index = photoEditorView.historyIndex;
        ArrayList arrayList = photoEditorView.history;
        // A redo needs a later entry: with 3 entries and index 1, entry 2 is shown and the index
        // becomes 2; at index 2 the click does nothing.
        if (index + 1 < arrayList.size()) {
            Bitmap bitmap = (Bitmap) arrayList.get(photoEditorView.historyIndex + 1);
            photoEditorView.historyIndex++;
            photoEditorView.setImageSourceUndoRedo(bitmap);
        }
    }
}
