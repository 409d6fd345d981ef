/*
 * Maps scroll positions of a degree seek bar onto the value of the adjustment parameter that is
 * currently selected, then pushes the rebuilt filter configuration to the GL preview on every
 * scroll step.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.edit.filterscolor.DegreeSeekBar;

import app.adjust.AdjustFilter;

public final class FilterSeekBarListener implements DegreeSeekBar.ScrollingListener {
    public final EditImageActivityOld activity;

    public FilterSeekBarListener(EditImageActivityOld editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onScrollStart() {
    }

    @Override
    public final void onScroll(int degree) {
        AdjustFilter filters = activity.adjustFilter;
        AdjustFilter.Param item = filters.params.get(filters.currentIndex);
        float max = item.maxValue;
        float min = item.minValue;
        // Reduces to |degree + 50| * (max - min) / 100 + min, so degree -50..50 spans min..max;
        // with min -1 and max 1, degree 0 gives 50 * 0.02 - 1 = 0.
        item.value = (Math.abs(degree + 50) * ((max - ((max + min) / 2.0f)) / 50.0f)) + min;
        activity.photoEditorView.glSurfaceView.setFilterWithConfig(activity.adjustFilter.getFilterConfig());
    }

    @Override
    public final void onScrollEnd() {
    }
}
