/*
 * Click listener for the erase tab of the old editor's paint tools. It reconfigures panels, tab
 * styles and brush state entirely through the activity's public fields and brush controller.
 */
package app.callback;

import android.view.View;

import app.paint.BrushAdapter;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/** Enables brush erase mode on the editor, showing the eraser size slider. */
public final class EraseTabClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public EraseTabClickListener(EditImageActivityOld activity){
        this.activity=activity;
    }

    /**
     * Shows the eraser slider and brush list and hides the brush size slider and options. Only the
     * erase tab is highlighted. The brush view is switched to draw mode 2 with drawing enabled.
     * The brush list selection returns to position 0 and is scrolled there.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.eraserSizeSeekBar.setVisibility(View.VISIBLE);
        activity.brushRecyclerView.setVisibility(View.VISIBLE);
        // The cast assumes the recycler's adapter is a BrushAdapter. Any other adapter throws
        // ClassCastException, and a missing adapter gives a NullPointerException on the next line.
        BrushAdapter brushAdapter = (BrushAdapter) activity.brushRecyclerView.getAdapter();
        brushAdapter.selectedPosition = 0;
        // Writing selectedPosition alone does not redraw the rows. notifyDataSetChanged is needed
        // so the first brush shows as selected after the scroll.
        activity.brushRecyclerView.scrollToPosition(0);
        brushAdapter.notifyDataSetChanged();
        activity.brushSizeSeekBar.setVisibility(View.GONE);
        activity.brushOptionsLayout.setVisibility(View.GONE);
        activity.brushModeIcon.setImageResource(R.drawable.edit_ic_erase);
        // Background 0 strips any highlight drawable from the paint and brush tabs before eraseTab
        // gets the border drawable and accent colour.
        activity.paintTab.setBackgroundResource(0);
        activity.paintTab.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        activity.brushTab.setBackgroundResource(0);
        activity.brushTab.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        activity.eraseTab.setBackgroundResource(R.drawable.app_control_border_bottom);
        activity.eraseTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        // The draw mode is set on the brush view itself, while drawing is switched on through the
        // controller. Both are reapplied on every click.
        activity.brushController.brushView.setDrawMode(2);
        activity.brushController.setBrushDrawingMode(true);
        // Every entry into erase mode resets the eraser slider to 15.
        activity.eraserSizeSeekBar.setProgress(15);
    }
}
