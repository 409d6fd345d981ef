/*
 * Turns the free style editor's text preview into a sticker. Saving and discarding do nothing
 * here; onPreviewReady draws the TextView into a bitmap, wraps it in an EditController added to
 * the sticker container, and makes that controller the only active sticker with its own operation
 * listener.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import sticker.EditController;
import sticker.StickerState;

public final class TextAddListener implements TextEditDialog.SaveCallback {
    public final FreeStyleActivity activity;

    public TextAddListener(FreeStyleActivity freeStyleActivity) {
        this.activity = freeStyleActivity;
    }

    @Override
    public void onTextSaved(TextStyle textStyle) {

    }

    @Override
    public void onTextDiscarded() {

    }

    @Override
    public void onPreviewReady(TextView textView) {
        // Empty text adds no sticker.
        boolean hasText = textView.getText().length() != 0;
        if (hasText) {
            // The cursor, selection, error icon and composing underline are cleared first so none
            // of them show up in the captured bitmap.
            textView.setCursorVisible(false);
            textView.setSelectAllOnFocus(false);
            textView.setError(null);
            textView.setSelected(false);
            textView.clearComposingText();
            // The bitmap takes the view's current size, so the view must already be laid out;
            // createBitmap rejects a zero width or height.
            Bitmap createBitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // Laying the view out at the origin makes it draw at 0,0 inside the bitmap.
            textView.layout(0, 0, textView.getWidth(), textView.getHeight());
            textView.draw(canvas);
            // The controller is sized to the activity's view dimensions and placed over the whole
            // container, centered.
            EditController controller = new EditController(activity, activity.viewWidth, activity.viewHeight, false);
            controller.setBitmap(createBitmap);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            activity.stickerContainer.addView(controller, layoutParams);
            // The state keeps the controller together with its bitmap and is given to the listener
            // below.
            StickerState stickerState = new StickerState(controller, 0, createBitmap);
            EditController sticker = activity.activeSticker;
            if (sticker != null) {
                // The previous active sticker leaves edit mode, so at most one sticker is being
                // edited at a time.
                sticker.setInEdit(false);
            }
            activity.activeSticker = controller;
            controller.setInEdit(true);
            controller.setOperationListener(new FreeStyleStickerCallback(activity, stickerState));
        }
    }
}
