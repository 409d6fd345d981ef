/*
 * The swatch list is built once in the constructor and never changes. selectedPosition marks one
 * row. A tap updates it, hands the hex string to the listener, and rebinds every row so the old
 * and new swatches swap their selected state.
 */
package swatches;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

import app.collage.util.ColorPalette;
import listeners.ColorListener;
import views.ViewInflater;

/**
 * Row of colour swatches: "no colour" (#00000000) first, then the app palette. A tap hands the
 * swatch's hex string to the listener. type is kept for the callers (0 = border colours).
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    public final Context context;
    public final ColorListener listener;
    public final int type;
    public final ArrayList<String> colors = new ArrayList<>();
    /**
     * Starts at 0, so the transparent swatch shows as selected until the first tap.
     */
    public int selectedPosition;

    public ColorAdapter(Context context, ColorListener listener, int type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        // Index 0 is the no-colour entry; palette colours start at index 1.
        colors.add("#00000000");
        colors.addAll(ColorPalette.buildColorHexes());
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(ViewInflater.inflate(parent, R.layout.edit_row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // parseColor accepts both #RRGGBB and #AARRGGBB; the first entry parses to fully
        // transparent.
        holder.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.itemView.setSelected(position == selectedPosition);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View colorView;

        public ColorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.colorView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Taps on a holder with no current adapter position, such as during a rebind, are
            // ignored.
            if (position < 0) {
                return;
            }
            selectedPosition = position;
            // A listener is required: it is called here without a null check.
            listener.onColorChanged(colors.get(position));
            // Rebinds all rows, so both the previously selected and the newly selected swatch
            // redraw.
            notifyDataSetChanged();
        }
    }
}
