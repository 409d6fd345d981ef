package app.filter;

import android.view.View;

/**
 * Click handler shared by every filter row. It reports the chosen config and moves the highlight.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    @Override
    public final void onClick(View view) {
        FilterAdapter filterAdapter = this.holder.adapter;
        // A click on the row that is already selected is ignored, so onFilterSelected fires only
        // when the selection changes.
        if (filterAdapter.selectedPosition != this.holder.r()) {
            String str = filterAdapter.items.get(this.holder.r()).config;
            filterAdapter.listener.onFilterSelected(str);
            // redraw the previously selected and the newly selected item
            filterAdapter.e(filterAdapter.selectedPosition);
            filterAdapter.e(this.holder.r());
            filterAdapter.selectedPosition = this.holder.r();
        }
    }

    public FilterClickListener(FilterAdapter.FilterViewHolder filterViewHolder) {
        this.holder = filterViewHolder;
    }
}
