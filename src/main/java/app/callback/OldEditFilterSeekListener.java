/*
 * Seek bar listener that sets the filter intensity of EditImageActivityOld's photoEditorView on
 * every progress change; touch start and stop do nothing.
 */
package app.callback;

import android.widget.SeekBar;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class OldEditFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final EditImageActivityOld activity;

    public OldEditFilterSeekListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Intensity is progress divided by 100 as a float, so a progress of 25 gives 0.25.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
