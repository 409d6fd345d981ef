/*
 * Lists mirror mode names and keeps one selected index. A tap moves the selection, rebinds every
 * row, then reports the index to the listener.
 */
package app.mirror;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

/**
 * The mirror modes as a row of named items; a tap selects the mode and reports its index.
 */
public final class MirrorModeAdapter extends RecyclerView.Adapter<MirrorModeAdapter.ModeHolder> {

    public interface OnModeSelectedListener {
        void onModeSelected(int mode);
    }

    public final String[] names;
    /**
     * Starts at 0, so the first mode shows as selected before any tap.
     */
    public int selectedIndex;
    /**
     * May stay null. A tap then only moves the highlight.
     */
    public OnModeSelectedListener listener;

    public MirrorModeAdapter(String[] names) {
        this.names = names;
    }

    public static final class ModeHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ModeHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a TextView, or this cast throws.
            name = (TextView) itemView;
        }
    }

    @Override
    public ModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mirror_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(ModeHolder holder, int position) {
        holder.name.setText(names[position]);
        // setSelected switches the TextView to its selected-state look.
        holder.name.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so the row's current place
            // is reported.
            int pos = holder.getAdapterPosition();
            selectedIndex = pos;
            // The highlight is redrawn before the listener hears of the new mode.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onModeSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
