/*
 * Seek bar listener that copies each progress value onto the sticker currently selected in the
 * activity's photoEditorView as its alpha, whether the change came from the user or from code;
 * touch start and stop do nothing.
 */
package app.callback;

import android.widget.SeekBar;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import app.sticker.Sticker;

public final class EditStickerSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final EditImageActivityOld activity;

    public EditStickerSeekListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = activity.photoEditorView.getCurrentSticker();
        // With no current sticker, the progress change is dropped and moving the bar has no
        // effect.
        if (sticker != null) {
            sticker.setAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
