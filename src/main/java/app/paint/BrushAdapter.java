/*
 * Builds one square swatch per fixed colour. A tap passes the chosen colour to the drawing view
 * and dims the other swatches. The position of each swatch is its index into COLORS.
 */
package app.paint;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushDrawingView;

/**
 * The paint-colour list of the brush tool: tapping a colour paints with it.
 */
public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.Holder> {
    /**
     * The order here is the order shown, and every position indexes this array.
     */
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, 0xFFFF9800, 0xFF9C27B0};
    public final BrushDrawingView drawingView;
    /**
     * Starts at 0, so the first swatch is shown at full opacity before any tap.
     */
    public int selectedPosition;

    public BrushAdapter(BrushDrawingView drawingView) {
        this.drawingView = drawingView;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        // The swatch is 36 dp square, e.g. 108 px at density 3.0. The margin of size/6 gives 18
        // px, or 6 dp, on each side.
        int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        // The selected swatch is opaque and the others are drawn at 60%.
        holder.itemView.setAlpha(position == selectedPosition ? 1.0f : 0.6f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Taps on a swatch that is being removed have no position and are ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = pos;
                // The colour comes from the array by the current position, not by the one bound
                // earlier.
                drawingView.setBrushColor(COLORS[pos]);
                drawingView.setDrawMode(1);
                // Rebinding every row dims the previously selected swatch.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
