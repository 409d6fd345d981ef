/*
 * Clears the sticker the editor view is handling by setting it to null, then calls
 * onStickerCleared on the activity, in that order, on each click.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class ClearStickerClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public ClearStickerClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        this.activity.photoEditorView.setHandlingSticker(null);
        this.activity.onStickerCleared();
    }
}
