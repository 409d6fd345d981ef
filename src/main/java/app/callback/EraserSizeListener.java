/*
 * Sets the eraser size of the editor's brush view straight from slider progress, and switches the
 * eraser on once the slider is released; changes made while no brush view exists are dropped.
 */
package app.callback;

import android.widget.SeekBar;

import app.brush.BrushController;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/** Updates the eraser brush size from the slider. */
public final class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivityOld activity;

    public EraserSizeListener(EditImageActivityOld activity){
        this.activity=activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        BrushController brushController = activity.brushController;
        // Unlike the normal brush there is no offset, so progress 0 gives eraser size 0.
        float size=progress;
        if (brushController.brushView != null) {
            brushController.brushView.setBrushEraserSize(size);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only the release turns the eraser on, so dragging alone just resizes it.
        activity.brushController.enableEraser();
    }
}
