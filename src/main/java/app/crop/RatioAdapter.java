/*
 * Shows a fixed list of ratios built in the constructor, plus one selected index. Binding colours
 * the selected label with the accent colour. A tap stores the index, calls the listener, then
 * rebinds every row so the highlight moves.
 */
package app.crop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

import ratio.AspectRatio;
import ratio.RatioPresets;
import views.ViewInflater;

/**
 * Row of aspect-ratio choices (the preset ratios, then the extra one given, e.g. the screen's or the
 * photo's own). A tap marks the row selected and hands its ratio to the listener. Used by the crop
 * editor, the square (insta) editor and the grid collage's ratio tool (also named ratios.RatioAdapter).
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    public final Context context;
    public final ArrayList<AspectRatio> items = new ArrayList<>();
    /**
     * May stay null. A tap then only moves the highlight.
     */
    public RatioListener listener;
    /**
     * -1 until the first tap, so no row starts highlighted.
     */
    public int selected = -1;

    public interface RatioListener {
        void updateFrameSize(AspectRatio aspectRatio);
    }

    public RatioAdapter(Context context, AspectRatio extra) {
        this.context = context;
        // The presets are copied into this adapter's own list, so adding the extra ratio never
        // changes the shared presets.
        items.addAll(RatioPresets.defaultRatios);
        // A null extra leaves only the presets.
        if (extra != null) {
            items.add(extra);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(ViewInflater.inflate(parent, R.layout.crop_row_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        AspectRatio ratio = items.get(position);
        // The label shows width:height, e.g. 4:3.
        holder.label.setText(ratio.width + ":" + ratio.height);
        holder.label.setTextColor(context.getResources().getColor(
                position == selected ? R.color.colorAccent : R.color.white));
    }

    public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;

        public RatioViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.txtRatio);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A row that is no longer bound reports a negative position, and its tap is ignored.
            if (position < 0) {
                return;
            }
            // The selection is stored before the listener runs, so the new highlight is already
            // set when the frame changes.
            selected = position;
            if (listener != null) {
                listener.updateFrameSize(items.get(position));
            }
            // Rebinding every row turns the previously selected label back to white.
            notifyDataSetChanged();
        }
    }
}
