package com.bramerel.maker.collagepro.activity;

import android.widget.SeekBar;

public final class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivityOld activity;

    public EditSeekBarListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs once the drag ends, so one SkinSmoothTask starts per gesture. Progress 0 becomes 1.0, so
     * the strength is never zero.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.skinStrength = seekBar.getProgress() == 0 ? 1.0f : seekBar.getProgress();
        activity.new SkinSmoothTask().execute();
    }
}
