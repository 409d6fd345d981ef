package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Switches the old editor into eraser mode. It hides the options, offset and lasso panels, shows
 * the brush size bar, unhighlights the auto, manual and restore tabs, and marks erase as selected.
 */
public final class CutoutEraseClickListener implements View.OnClickListener {

    public final EditImageActivityOld activity;

    public CutoutEraseClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        EditImageActivityOld appCompatActivity = this.activity;
        appCompatActivity.optionsLayout.setVisibility(View.GONE);
        appCompatActivity.offsetLayout.setVisibility(View.GONE);
        appCompatActivity.brushSizeSeekBar.setVisibility(View.VISIBLE);
        appCompatActivity.lassoLayout.setVisibility(View.GONE);
        appCompatActivity.autoText.setBackgroundResource(0);
        appCompatActivity.autoText.setTextColor(appCompatActivity.getResources().getColor(R.color.textColorPrimary));
        appCompatActivity.manualText.setBackgroundResource(0);
        appCompatActivity.manualText.setTextColor(appCompatActivity.getResources().getColor(R.color.textColorPrimary));
        appCompatActivity.restoreText.setBackgroundResource(0);
        appCompatActivity.restoreText.setTextColor(appCompatActivity.getResources().getColor(R.color.textColorPrimary));
        appCompatActivity.eraseButton.setImageResource(R.drawable.edit_ic_erase_selected);
        appCompatActivity.brushController.enableEraser();
        // Brush size resets to 20 each time the eraser is picked, after enableEraser.
        appCompatActivity.brushSizeSeekBar.setProgress(20);
    }
}
