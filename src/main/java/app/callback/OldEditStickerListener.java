/*
 * Reacts to sticker events from ImageEditorLayout inside EditImageActivityOld. It keeps the alpha
 * seek bar in step with stickers and reopens the text dialog for a double-tapped text sticker. On
 * a click it swaps the visible panels and switches currentMode between STICKER and TEXT. Touch,
 * move, flip and zoom events are ignored.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import app.puzzle.tools.ToolType;

import app.sticker.DrawableSticker;
import app.sticker.ImageEditorLayout;
import app.sticker.Sticker;
import app.sticker.TextSticker;

public final class OldEditStickerListener implements ImageEditorLayout.OperationListener {
    private final EditImageActivityOld activity;

    public OldEditStickerListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerTouchedDown() {
    }

    @Override
    public void onStickerFlipped() {
    }

    @Override
    public void onStickerDragFinished() {
    }

    @Override
    public void onStickerMoved(float x, float y) {
    }

    @Override
    public void onStickerTouchedUp() {
    }

    @Override
    public void onStickerUnselected() {
        // Unselecting a sticker hides the alpha bar.
        activity.alphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerZoomed(float scaleX, float scaleY) {
    }

    @Override
    public void onStickerZoomFinished() {
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Only a deleted drawable sticker hides the alpha bar.
        if (sticker instanceof DrawableSticker) {
            activity.alphaSeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        // Any added sticker, whatever its type, shows the alpha bar and sets its progress to that
        // sticker's alpha.
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
        activity.alphaSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The text sticker is hidden and the editor's handling sticker cleared while the
            // dialog edits that sticker's style.
            sticker.visible = false;
            activity.photoEditorView.setHandlingSticker(null);
            final TextEditDialog dialog = TextEditDialog.newInstance(activity,
                    ((TextSticker) sticker).style);
            // The dialog is stored on the activity before its callback is set, so the callback
            // lands on this same instance.
            activity.textEditDialog = dialog;
            activity.textEditDialog.callback = new TextEditDialog.SaveCallback() {
                @Override
                public void onPreviewReady(TextView previewView) {
                }
                @Override
                public void onTextSaved(TextStyle style) {
                    // On save, a new TextSticker is built from the style, and the editor's last
                    // handling sticker is taken out of the sticker list before the new one is
                    // added.
                    Sticker oldSticker = activity.photoEditorView.getLastHandlingSticker();
                    TextSticker stickerNew = new TextSticker(activity, style);
                    activity.photoEditorView.getStickers().remove(oldSticker);
                    activity.photoEditorView.addSticker(stickerNew);
                }
                @Override
                public void onTextDiscarded() {
                    // On discard nothing is removed or added; the editor is only refreshed.
                    activity.photoEditorView.refresh();
                }
            };
        }
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        // A text sticker switches the mode to TEXT and any other sticker switches it to STICKER;
        // the panels move only when the mode changes from the other one.
        ToolType stickerMode = ToolType.STICKER;
        ToolType textMode = ToolType.TEXT;
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            // A clicked text sticker gets a red border, and the change is pushed to the editor
            // before it redraws.
            textSticker.borderColor = Color.RED;
            activity.photoEditorView.updateSticker(sticker);
            activity.photoEditorView.invalidate();
            // Coming from sticker mode, the editor is unlocked, the main tools are shown if no
            // text stickers exist, and the sticker panel slides down as the text panel slides up.
            if (activity.currentMode == stickerMode) {
                activity.photoEditorView.setLocked(false);
                if (activity.photoEditorView.getTextStickers().isEmpty()) {
                    activity.showMainTools();
                }
                activity.slideDown(activity.stickerLayout);
                activity.slideUp(activity.textLayout);
            }
            // Set even when the mode was already TEXT, in which case the panels stay as they are.
            activity.currentMode = textMode;
        } else {
            // A non-text sticker always shows the alpha bar at the clicked sticker's alpha first.
            activity.alphaSeekBar.setVisibility(View.VISIBLE);
            activity.alphaSeekBar.setProgress(sticker.getAlpha());
            if (activity.currentMode == textMode) {
                activity.photoEditorView.setLocked(false);
                // With no drawable stickers, the tools slide up and the alpha bar that was just
                // shown is hidden again.
                if (activity.photoEditorView.getDrawableStickers().isEmpty()) {
                    activity.slideUp(activity.toolsLayout);
                    activity.alphaSeekBar.setVisibility(View.GONE);
                }
                // Coming from text mode, the text panel slides down and the sticker panel slides
                // up.
                activity.slideDown(activity.textLayout);
                activity.slideUp(activity.stickerLayout);
            }
            activity.currentMode = stickerMode;
        }
    }
}
