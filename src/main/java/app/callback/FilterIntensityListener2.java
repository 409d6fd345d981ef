package app.callback;

import android.widget.SeekBar;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class FilterIntensityListener2 implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivityOld activity;

    public FilterIntensityListener2(EditImageActivityOld editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 75 gives intensity 0.75. This runs on every change, whether from the user or
        // from code.
        this.activity.photoEditorView.setFilterIntensity(((float) i) / 100.0f);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
}
