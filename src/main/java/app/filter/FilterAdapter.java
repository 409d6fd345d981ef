/*
 * Binds preset thumbnails and labels into RecyclerView rows and keeps track of which row is
 * selected. selectedPosition is shared state. onBindViewHolder reads it to colour the chosen row.
 * FilterClickListener, reached through each FilterViewHolder, changes it and asks for a redraw of
 * the affected rows.
 */
package app.filter;

import views.ViewInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.util.DensityConverter;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.bramerel.maker.collagepro.R;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final FilterListener listener;
    public final Context context;
    public final List<FilterPresets.FilterItem> items;
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected before any
     * click.
     */
    public int selectedPosition = 0;
    public final int borderWidth;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        String label = this.items.get(position).label;
        TextView textView = holder.nameView;
        textView.setText(label);
        int imageRes = this.items.get(position).imageRes;
        RoundedImageView roundedImageView = holder.image;
        roundedImageView.setImageResource(imageRes);
        roundedImageView.setBorderColor(this.context.getResources().getColor(R.color.colorAccent));
        // Unselected rows keep the same border width but show no
        // border, so the thumbnails do not shift when the selection moves.
        int color = Color.TRANSPARENT;
        // Both branches set the text colour because holders are recycled: a row bound after a
        // selected one would otherwise keep the accent colour.
        if (this.selectedPosition == position) {
            textView.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
            color = this.context.getResources().getColor(R.color.colorAccent);
        } else {
            textView.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        roundedImageView.setBorderColor(color);
        roundedImageView.setBorderWidth(this.borderWidth);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(ViewInflater.inflate(parent, R.layout.puzzle_row_filter_view, parent, false));
    }

    public FilterAdapter(FilterListener filterAction, Context context, List<FilterPresets.FilterItem> list) {
        this.listener = filterAction;
        this.context = context;
        this.items = list;
        // 3 dp is converted to pixels once, so every row gets the same border width on any screen
        // density.
        this.borderWidth = DensityConverter.dpToPx(context, 3);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder keeps the outer adapter so FilterClickListener can reach the items, the
         * selection and the listener from the holder alone.
         */
        final FilterAdapter adapter = FilterAdapter.this;
        public final RoundedImageView image;
        public final TextView nameView;

        public FilterViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imgFilterView);
            this.nameView = view.findViewById(R.id.txtFilterName);
            // One listener per holder, created once. It reads the holder's adapter position at
            // click time, so it stays correct after the holder is rebound to another row.
            view.setOnClickListener(new FilterClickListener(this));
        }

    }
}
