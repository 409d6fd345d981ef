/*
 * Switches the pattern grid of the free-style screen whenever a tab is selected. The tab position
 * picks a PatternItem from the activity's pattern list, and its image ids replace the adapter's
 * data. The adapter is then reattached to the grid so that the new pattern's images are shown.
 * Reselecting or leaving a tab changes nothing.
 */
package app.callback;

import android.widget.GridView;

import pattern.PatternAdapter;
import pattern.PatternItem;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

public final class GridTabListener implements TabLayout.OnTabSelectedListener {
    public final FreeStyleActivity activity;
    public final GridView gridView;
    /**
     * The same adapter instance is reused for every tab; only its imageIds are swapped.
     */
    public final PatternAdapter adapter;

    public GridTabListener(final FreeStyleActivity activity,
                           final PatternAdapter adapter,
                           final GridView gridView) {
        this.activity = activity;
        this.adapter = adapter;
        this.gridView = gridView;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {

        FreeStyleActivity activity = this.activity;
        // The tab position indexes patternList, so tab order must match pattern order.
        activity.selectedPattern = (PatternItem) activity.patternList.get(tab.getPosition());
        PatternAdapter adapter = this.adapter;
        // The adapter shares the selected pattern's id array, which is not copied.
        adapter.imageIds = activity.selectedPattern.imageIds;
        adapter.notifyDataSetChanged();
        // The adapter is set again after the change notice, so the grid rebinds from the new data.
        this.gridView.setAdapter(this.adapter);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
