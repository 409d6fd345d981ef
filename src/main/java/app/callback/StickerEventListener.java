package app.callback;

import android.view.View;
import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextData;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditorDialog;

import java.util.ArrayList;

import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.StickerView;
import sticker.TextSticker;
import utils.ViewUtils;

/**
 * Switches AddTextActivity panels by sticker type. Text stickers lead to the text panel, and any
 * other sticker leads to the sticker panel with its opacity slider.
 */
public final class StickerEventListener implements StickerView.OperationListener {
    public final AddTextActivity activity;

    public StickerEventListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onTouchReleased() {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Only non-text stickers use the opacity slider, so it is hidden when a drawable sticker
        // is deleted.
        if (sticker instanceof DrawableSticker) {
            this.activity.opacitySeekBar.setVisibility(View.GONE);
        }
        if (sticker instanceof TextSticker) {
        }
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onZoomStarted() {

    }

    @Override
    public void onMoved(float f, float f2) {

    }

    @Override
    public void onDragStarted() {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // Clears focus and the handled sticker before the editor opens, so the sticker is not
            // shown as selected behind the dialog.
            sticker.focused = false;
            AddTextActivity activity = this.activity;

            activity.stickerView.setHandlingSticker(null);
            activity.textEditorDialog = TextEditorDialog.show(activity, ((TextSticker) sticker).textData);
            activity.textEditorDialog.listener = new TextEditorDialog.TextEditorListener() {
                @Override
                public void onDone(TextData textData) {
                    // Replaces the last handled sticker with a new TextSticker built from the
                    // edited data. The new sticker is added at the end of the list.
                    activity.stickerView.getStickers().remove(activity.stickerView.getLastHandlingSticker());
                    activity.stickerView.addSticker(new TextSticker(activity, textData));
                }

                @Override
                public void onCancel() {
                    // Cancel keeps the original sticker and only redraws it.
                    activity.stickerView.refresh();
                }

                @Override
                public void onTextViewReady(TextView textView) {
                }
            };
        }
    }

    @Override
    public void onZoomFinished() {
    }

    @Override
    public void onZoomed(float f, float f2) {
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).borderColor = -65536;
            AddTextActivity addTextActivity = this.activity;
            addTextActivity.stickerView.selectSticker(sticker);
            addTextActivity.stickerView.invalidate();
            // The panel switch and unlock happen only when the sticker panel was showing.
            // currentLayout becomes textLayout either way.
            if (addTextActivity.currentLayout == addTextActivity.stickerLayout) {
                addTextActivity.stickerView.setLocked(false);
                final AddTextActivity activity = this.activity;
                // With no text sticker yet, the editor opens with default text.
                if (activity.stickerView.getTextStickers().isEmpty()) {
                    int requestCode = TextEditorDialog.REQUEST_CODE;
                    activity.textEditorDialog = TextEditorDialog.show(activity, TextData.createDefault());
                    activity.textEditorDialog.listener = new AddTextEditorListener(activity);
                }
                ArrayList list = this.activity.layoutList;
                ViewUtils.showOnly(this.activity.textLayout, list);
            }

            addTextActivity.currentLayout = addTextActivity.textLayout;
        } else {
            AddTextActivity addTextActivity = this.activity;
            addTextActivity.opacitySeekBar.setVisibility(View.VISIBLE);
            // The slider is set to the touched sticker's opacity.
            addTextActivity.opacitySeekBar.setProgress(sticker.getOpacity());
            if (addTextActivity.currentLayout == addTextActivity.textLayout) {
                addTextActivity.stickerView.setLocked(false);
                // With no drawable stickers, the sticker menu slides up and the slider is hidden
                // again.
                if (addTextActivity.stickerView.getDrawableStickers().isEmpty()) {
                    addTextActivity.slideUp(addTextActivity.stickerMenuLayout);
                    addTextActivity.opacitySeekBar.setVisibility(View.GONE);
                }
                ArrayList list2 = this.activity.layoutList;
                ViewUtils.showOnly(this.activity.stickerLayout, list2);
            }

            addTextActivity.currentLayout = addTextActivity.stickerLayout;
        }
    }

    @Override
    public void onDragFinished() {
    }
}
