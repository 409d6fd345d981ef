/*
 * Reacts to events from the add-text screen's sticker editor and keeps the bottom panels in step
 * with the kind of sticker in use. Clicking a text sticker highlights it and switches to the text
 * controls. Clicking any other sticker shows its alpha slider and switches to the sticker panel.
 * Double-tapping a text sticker hides it and opens the text edit dialog with its style. The
 * activity's currentLayout records the active panel. Apart from hiding the slider when a drawable
 * sticker is deleted, the other events are ignored.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import java.util.ArrayList;

import app.sticker.DrawableSticker;
import app.sticker.ImageEditorLayout;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import collage.ViewVisibility;

public final class StickerEventListener implements ImageEditorLayout.OperationListener {
    public final AddTextActivity activity;

    public StickerEventListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public void onStickerUnselected() {

    }

    @Override
    public void onStickerTouchedUp() {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        if (sticker instanceof DrawableSticker) {
            // The alpha slider belongs to drawable stickers, so deleting one hides it; deleting a
            // text sticker leaves the slider as it is.
            this.activity.stickerAlpha.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerFlipped() {

    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerMoved(float x, float y) {

    }

    @Override
    public void onStickerTouchedDown() {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker is hidden rather than removed, so it stays in the editor's list while
            // the dialog is open.
            sticker.visible = false;
            AddTextActivity activity = this.activity;

            // Clearing the handling sticker drops the selection during editing; onTextSaved later
            // removes the editor's last handling sticker.
            activity.photoEditor.setHandlingSticker(null);
            activity.addTextEditor = TextEditDialog.newInstance(activity, ((TextSticker) sticker).style);
            activity.addTextEditor.callback = new TextEditDialog.SaveCallback() {
                @Override
                public void onTextSaved(TextStyle textData) {
                    // Saving replaces the edited sticker with a new one built from the returned
                    // style. Discarding leaves the list unchanged and only refreshes the editor.
                    activity.photoEditor.getStickers().remove(activity.photoEditor.getLastHandlingSticker());
                    activity.photoEditor.addSticker(new TextSticker(activity, textData));
                }

                @Override
                public void onTextDiscarded() {
                    activity.photoEditor.refresh();
                }

                @Override
                public void onPreviewReady(TextView textView) {
                }
            };
        }
    }

    @Override
    public void onStickerZoomFinished() {
    }

    @Override
    public void onStickerZoomed(float scaleX, float scaleY) {
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        // A text sticker gets a red border and is then pushed back to the editor and redrawn.
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).borderColor = Color.RED;
            AddTextActivity addTextActivity = this.activity;
            addTextActivity.photoEditor.updateSticker(sticker);
            addTextActivity.photoEditor.invalidate();
            // Panels switch only when coming from the sticker panel, so repeated clicks on text
            // stickers skip this block.
            if (addTextActivity.currentLayout == addTextActivity.stickerLayout) {
                addTextActivity.photoEditor.setLocked(false);
                final AddTextActivity activity = this.activity;
                // With no text stickers yet, a dialog with the default style is created, and its
                // saves add a sticker through AddTextEditorListener.
                if (activity.photoEditor.getTextStickers().isEmpty()) {
                    activity.addTextEditor = TextEditDialog.newInstance(activity, TextStyle.createDefault());
                    activity.addTextEditor.callback = new AddTextEditorListener(activity);
                }
                ArrayList list = this.activity.panels;
                ViewVisibility.showOnly(this.activity.textControlLayout, list);
            }

            // currentLayout is set after the check, so the next click compares against this panel.
            addTextActivity.currentLayout = addTextActivity.textControlLayout;
        } else {
            AddTextActivity addTextActivity = this.activity;
            addTextActivity.stickerAlpha.setVisibility(View.VISIBLE);
            // The slider starts at the clicked sticker's current alpha.
            addTextActivity.stickerAlpha.setProgress(sticker.getAlpha());
            if (addTextActivity.currentLayout == addTextActivity.textControlLayout) {
                addTextActivity.photoEditor.setLocked(false);
                // Coming from the text controls with no drawable stickers, the sticker panel
                // slides up and the slider just shown is hidden again.
                if (addTextActivity.photoEditor.getDrawableStickers().isEmpty()) {
                    addTextActivity.slideUp(addTextActivity.linSticker);
                    addTextActivity.stickerAlpha.setVisibility(View.GONE);
                }
                ArrayList list = this.activity.panels;
                ViewVisibility.showOnly(this.activity.stickerLayout, list);
            }

            addTextActivity.currentLayout = addTextActivity.stickerLayout;
        }
    }

    @Override
    public void onStickerDragFinished() {
    }
}
