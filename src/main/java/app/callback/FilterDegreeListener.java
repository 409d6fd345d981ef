package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.edit.filterscolor.DegreeSeekBar;

import app.filter.FilterDef;
import app.filterview.FilterController;

/**
 * Writes the seek bar degree into the selected filter item, then reapplies the whole filter.
 */
public final class FilterDegreeListener implements DegreeSeekBar.Listener {
    private final EditImageActivityOld activity;

    public FilterDegreeListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onDegreeChanged(int degree) {
        EditImageActivityOld a = activity;
        FilterDef filter = a.filterDef;
        FilterDef.Item selected = (FilterDef.Item) filter.items.get(filter.selectedIndex);
        float end = selected.end;
        float start = selected.start;
        float middle = (end + start) / 2.0f;
        // With start 0 and end 2, middle is 1 and scale is 0.02. Degree -50 then gives 0, 0 gives
        // 1 and 50 gives 2.
        float scale = (end - middle) / 50.0f;
        // Maps the degree (-50..50) onto the item's start..end range
        selected.value = Math.abs(degree + 50) * scale + start;
        FilterController glView = a.filterController;
        // The full config string is rebuilt and pushed to the view on every change.
        String filterR = a.filterDef.buildConfig();
        glView.glView.setFilterWithConfig(filterR);
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onStopTracking() {
    }

}
