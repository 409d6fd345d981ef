/*
 * Click listener for the old editor's erase button. Each click rewrites panel visibility, tab
 * styles and brush mode directly through the activity's public fields and brush controller.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Switches the old editor into eraser mode. It hides the options, offset and lasso panels, shows
 * the brush size bar, unhighlights the auto, manual and restore tabs, and marks erase as selected.
 */
public final class CutoutEraseClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime; every click reads and writes this activity's views.
     */
    public final EditImageActivityOld activity;

    public CutoutEraseClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        activity.optionsLayout.setVisibility(View.GONE);
        activity.offsetLayout.setVisibility(View.GONE);
        activity.brushSizeSeekBar.setVisibility(View.VISIBLE);
        activity.lassoLayout.setVisibility(View.GONE);
        // Background resource 0 removes each tab's background drawable, and the text goes back to
        // the primary colour, so none of the auto, manual or restore tabs looks active.
        activity.autoText.setBackgroundResource(0);
        activity.autoText.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        activity.manualText.setBackgroundResource(0);
        activity.manualText.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        activity.restoreText.setBackgroundResource(0);
        activity.restoreText.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        // The selected erase icon is set before the brush controller switches to eraser mode, and
        // the size bar is already visible before its progress is reset.
        activity.eraseButton.setImageResource(R.drawable.edit_ic_erase_selected);
        activity.brushController.enableEraser();
        // Brush size resets to 20 each time the eraser is picked, after enableEraser.
        activity.brushSizeSeekBar.setProgress(20);
    }
}
