/*
 * Maps slider progress to the normal brush size of the editor's brush view, adding 10 so the size
 * never drops below the progress floor of 10; touch start and stop do nothing.
 */
package app.callback;

import android.widget.SeekBar;

import app.brush.BrushController;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/** Updates the normal brush size from the slider. */
public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivityOld activity;

    public BrushSizeListener(EditImageActivityOld activity){
        this.activity=activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        BrushController brushController = activity.brushController;
        // The offset keeps a usable minimum: progress 0 gives size 10, progress 25 gives 35.
        float size = progress + 10;
        // Without a brush view the change is simply dropped, so a later view starts without it.
        if (brushController.brushView != null) {
            brushController.brushView.setBrushSize(size);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
