/*
 * Handles a click on one filter row: it passes that row's config to the adapter's FilterListener
 * and moves the selection there.
 */
package app.filter;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    @Override
    public final void onClick(View view) {
        FilterAdapter filterAdapter = this.holder.adapter;
        // A click on the already selected row does nothing, so the listener is not told twice.
        if (filterAdapter.selectedPosition != this.holder.getAdapterPosition()) {
            String config = filterAdapter.items.get(this.holder.getAdapterPosition()).config;
            filterAdapter.listener.onFilterSelected(config);
            // redraw the previously selected and the newly selected item
            filterAdapter.notifyItemChanged(filterAdapter.selectedPosition);
            filterAdapter.notifyItemChanged(this.holder.getAdapterPosition());
            // This is assigned after both notify calls because the first call needs the old index.
            // The rebinds run later, when this new value is already set.
            filterAdapter.selectedPosition = this.holder.getAdapterPosition();
        }
    }

    public FilterClickListener(FilterAdapter.FilterViewHolder filterViewHolder) {
        this.holder = filterViewHolder;
    }
}
