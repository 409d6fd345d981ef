/*
 * Shows a fixed list of three magic brushes as 48dp icons, with a grey background on
 * selectedIndex. A tap selects that brush, makes it current on the shared drawing view in draw
 * mode 3, appends it to pickedBrushes and sets active, then rebinds every row. The constructor
 * adds each adapter to the static instances list so other code can reach all lists; no code in
 * this class removes entries or resets pickedBrushes or active.
 */
package magic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;
import java.util.List;

import app.brush.BrushDrawingView;
import brush.MagicBrush;

/**
 * The magic-brush list: tapping a brush makes it the drawing view's current magic brush. Every list made is
 * kept in instances; a list is active while one of its brushes is in use, and pickedBrushes holds the
 * brushes picked from it since the drawing was last cleared.
 */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.Holder> {
    public static final List<MagicBrushAdapter> instances = new ArrayList<>();
    public final List<MagicBrush> brushes;
    public final BrushDrawingView drawingView;
    public final List<MagicBrush> pickedBrushes = new ArrayList<>();
    public boolean active;
    public int selectedIndex;

    /**
     * Each MagicBrush gets its icon resource first, which onBindViewHolder shows, followed by
     * further drawables; e.g. the first brush lists star, star, heart.
     */
    public static List<MagicBrush> loadBrushes(Context context) {
        List<MagicBrush> list = new ArrayList<>();
        list.add(new MagicBrush(R.drawable.edit_magic_star, R.drawable.edit_magic_star, R.drawable.edit_magic_heart));
        list.add(new MagicBrush(R.drawable.edit_magic_heart, R.drawable.edit_magic_heart));
        list.add(new MagicBrush(R.drawable.edit_magic_dot, R.drawable.edit_magic_dot, R.drawable.edit_magic_star));
        return list;
    }

    public MagicBrushAdapter(Context context, BrushDrawingView drawingView) {
        this.brushes = loadBrushes(context);
        this.drawingView = drawingView;
        instances.add(this);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public Holder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // 48dp converted to pixels: on a screen of density 3.0 this is 144.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(icon);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.icon.setImageResource(brushes.get(position).iconRes);
        holder.icon.setBackgroundColor(position == selectedIndex ? Color.LTGRAY : Color.TRANSPARENT);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The row may be gone by the time the tap lands; then nothing changes.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = pos;
                MagicBrush brush = brushes.get(pos);
                drawingView.setCurrentMagicBrush(brush);
                drawingView.setDrawMode(3);
                // Every pick is appended, so picking the same brush twice puts it in the list
                // twice.
                pickedBrushes.add(brush);
                active = true;
                // A full refresh redraws both the old and the new highlighted row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }
}
