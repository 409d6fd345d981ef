package app.callback;

import android.widget.SeekBar;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class OldEditFilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    private final EditImageActivityOld activity;

    public OldEditFilterIntensityListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress over 100 gives the intensity, so 100 gives 1.0. Changes made in code apply too,
        // since fromUser is ignored.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
