/*
 * Applies seek bar progress as the opacity of the photo editor's currently selected sticker, while
 * touch start and stop are ignored.
 */
package app.callback;

import android.widget.SeekBar;

import app.sticker.Sticker;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivityOld activity;
    public StickerOpacityListener(final EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress,
                                        final boolean fromUser) {
        EditImageActivityOld activity = this.activity;
        // When no sticker is selected, progress changes are ignored.
        Sticker sticker = activity.photoEditorView.getCurrentSticker();
        if (sticker != null) {
            // The raw progress value is used as the alpha, so the bar's range sets the alpha
            // range.
            sticker.setAlpha(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
