/*
 * Ties sticker events in the old image editor to its controls. Non-text stickers show the alpha
 * seek bar set to their own alpha when added or clicked, and the bar hides on unselect or delete.
 * Text stickers get a red border on click, and on double tap they are edited in a dialog that
 * swaps the old sticker for a new one when saved.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import app.sticker.ImageEditorLayout;
import app.sticker.Sticker;
import app.sticker.TextSticker;

public final class StickerListener implements ImageEditorLayout.OperationListener {
    public final EditImageActivityOld activity;

    public StickerListener(EditImageActivityOld editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onStickerFlipped() {
    }

    @Override
    public final void onStickerUnselected() {
        // The alpha bar hides whenever nothing is selected or a sticker is
        // deleted.
        this.activity.alphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerDeleted(Sticker sticker) {
        this.activity.alphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        EditImageActivityOld editImageActivity = this.activity;
        editImageActivity.alphaSeekBar.setVisibility(View.VISIBLE);
        // The bar starts at the sticker's own alpha, so moving it adjusts from the current value.
        editImageActivity.alphaSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public final void onStickerDragFinished() {
    }

    @Override
    public final void onStickerMoved(float x, float y) {
    }

    @Override
    public final void onStickerZoomFinished() {
    }

    @Override
    public final void onStickerDoubleTapped(Sticker sticker) {
        // Double taps on stickers that are not text do nothing.
        if (sticker instanceof TextSticker) {
            // The old sticker is hidden while the dialog is open, so only the edited text is seen.
            sticker.visible = false;
            activity.photoEditorView.setHandlingSticker(null);
            // The dialog starts from the tapped sticker's style, so existing text and formatting
            // carry over.
            activity.textEditDialog = TextEditDialog.newInstance(activity, ((TextSticker) sticker).style);
            activity.textEditDialog.callback = new TextEditDialog.SaveCallback() {
                @Override
                public final void onTextSaved(TextStyle textStyle) {
                    // The sticker that was handled last, the double-tapped one, is removed, and a
                    // new sticker built from the saved style is added in its place.
                    activity.photoEditorView.getStickers().remove(activity.photoEditorView.getLastHandlingSticker());
                    activity.photoEditorView.addSticker(new TextSticker(activity, textStyle));
                }

                @Override
                public final void onTextDiscarded() {
                    // On discard nothing is added or removed; the view is only redrawn.
                    activity.photoEditorView.refresh();
                }

                @Override
                public final void onPreviewReady(TextView textView) {
                }
            };
        }
    }

    @Override
    public final void onStickerTouchedUp() {
    }

    @Override
    public final void onStickerZoomed(float scaleX, float scaleY) {
    }

    @Override
    public final void onStickerClicked(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).borderColor = Color.RED;
            activity.photoEditorView.updateSticker(sticker);
            activity.photoEditorView.invalidate();
            return;
        }
        // Every other sticker type shows the alpha bar at its current alpha.
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
        activity.alphaSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public final void onStickerTouchedDown() {
    }
}
