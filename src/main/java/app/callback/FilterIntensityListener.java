/*
 * Turns seek bar movement into a filter intensity on the edit activity's photo editor view; the
 * start and stop touch callbacks do nothing.
 */
package app.callback;

import android.widget.SeekBar;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class FilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivityOld activity;

    public FilterIntensityListener(EditImageActivityOld editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 75 becomes 0.75f, and because fromUser is ignored, programmatic changes apply
        // too.
        this.activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
}
